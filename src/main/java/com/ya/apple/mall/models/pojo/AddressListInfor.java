/*
 * Response model for the address list: a status code, message and a list of address entries. Each
 * entry nests province, city and area objects that pair a string Id with a Name. Every level
 * implements Serializable, so a whole entry can be serialized together with its nested regions.
 */
package com.ya.apple.mall.models.pojo;

import java.io.Serializable;
import java.util.List;

public class AddressListInfor extends SireBaseInfor implements Serializable {

    public int Code;
    public String Msg;
    public String ExceptionMsg;
    public List<ResultEntity> Result;

    @Override
    public int getResCode() {
        return Code;
    }

    @Override
    public String getMSG() {
        return Msg;
    }

    public static class ResultEntity implements Serializable {
        public int AddressId;
        public boolean Default;
        public int Id;
        public String Identity;
        public String Consignee;
        public String Moblie;
        public String Phone;
        public String SpecificDetail;
        public ProvinceEntity Province;
        public CityEntity City;
        public AreaEntity Area;
        public String Detail;

        /**
         * Province, city and area share the same Id/Name shape, and their Ids are strings, while
         * the entry's own Id and AddressId are ints.
         */
        public static class ProvinceEntity implements Serializable {
            public String Id;
            public String Name;
        }

        public static class CityEntity implements Serializable {
            public String Id;
            public String Name;
        }

        public static class AreaEntity implements Serializable {
            public String Id;
            public String Name;
        }
    }
}
