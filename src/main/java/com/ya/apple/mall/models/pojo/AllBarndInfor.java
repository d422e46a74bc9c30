/*
 * Response model for the full brand listing: a status code, a message, and a result that holds
 * brands grouped under a letter plus a list of filter options. Each brand carries an id, name,
 * story, logo images and a TargetAction. Each filter exposes TypeId and Title through getters and
 * carries an IsSelect flag.
 */
package com.ya.apple.mall.models.pojo;

import com.ya.apple.mall.global.TargetAction;

import java.util.List;

public class AllBarndInfor extends SireBaseInfor {

    public int Code;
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


    public static class ResultEntity {
        public List<BrandGroupEntity> BrandGroup;
        public List<FilterListEntity> FilterList;


        public static class BrandGroupEntity {

            public String LetterType;
            public List<BrandListEntity> BrandList;


            public static class BrandListEntity {

                public int BrandId;
                public String BrandName;
                public String BrandStory;
                public String Logo;
                public String CountryLogo;
                public TargetAction TargetAction;

            }
        }

        public static class FilterListEntity {

            public int TypeId;
            public String Title;
            public boolean IsSelect;

            /**
             * Getters exist only on filters; every other entity here is read through its public
             * fields.
             */
            public int getTypeId() {
                return TypeId;
            }

            public String getTitle() {
                return Title;
            }

        }
    }
}
