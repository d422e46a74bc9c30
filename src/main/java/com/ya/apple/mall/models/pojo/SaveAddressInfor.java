/*
 * Holds the reply to saving an address: a Serializable status envelope whose Result wraps one
 * EditModel address. The address has contact fields, a default flag and province, city and area
 * references.
 */
package com.ya.apple.mall.models.pojo;

import java.io.Serializable;

public class SaveAddressInfor extends SireBaseInfor implements Serializable {
    public int Code;
    public String RequestId;
    public String Msg;
    public String ExceptionMsg;
    public ResultEntity Result;



    @Override
    public int getResCode() {
        return Code;
    }
    @Override
    public String getMSG() {
        return Msg;
    }



    public static class ResultEntity implements Serializable {
        public AdddressEntity EditModel;

        public static class AdddressEntity implements Serializable {
            public String Consignee;
            /**
             * Both AddressId and Id are held, and this class does not say which one identifies the
             * address.
             */
            public int AddressId;
            public String SpecificDetail;
            public  int Id;
            public String Detail;
            public String Identity;
            public String Phone;
            public String Moblie;
            public boolean Default;

            public ProvinceEntity Province;
            public CityEntity City;
            public AreaEntity Area;

            public static class ProvinceEntity implements Serializable {
                /**
                 * Region Ids are Strings here, while ProvinceInfor keeps them as ints, so matching
                 * a saved address against the region tree needs a conversion.
                 */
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
}
