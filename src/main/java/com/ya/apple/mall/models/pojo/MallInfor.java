/*
 * Model of the mall home response: a flash-sale block with a name, countdown and items; ad
 * sections that each hold ad entries with their own product lists; focus images; and an entrance
 * list. Every class implements Serializable with a fixed ID, and MallDataCache stores the whole
 * tree through CacheUtils after setting cacheData.
 */
package com.ya.apple.mall.models.pojo;

import com.ya.apple.mall.global.TargetAction;

import java.io.Serializable;
import java.util.List;

public class MallInfor extends SireBaseInfor implements Serializable{


    /**
     * A fixed ID keeps stored copies loading after compatible class edits; changing any ID makes
     * copies saved earlier fail to deserialize.
     */
    private static final long serialVersionUID = 1048766677376368130L;

    public String Msg;
    public String RequestId;
    public ResultEntity Result;
    public int Code;
    public String ExceptionMsg;
    /**
     * Starts false for a new response; MallDataCache sets it to true before storing.
     */
    public boolean cacheData = false;
    public boolean noNetAndCacheData = false;

    @Override
    public int getResCode() {
        return Code;
    }

    @Override
    public String getMSG() {
        return Msg;
    }

    /**
     * Unlike several of HealthInfor's entities, every nested entity here is static, so none
     * carries a reference to an outer instance.
     */
    public static class ResultEntity implements Serializable{

        private static final long serialVersionUID = 1196084419940813555L;


        public SeckillInfoEntity SeckillInfo;
        public List<AdsEntity> Ads;
        public List<FocusMapsEntity> FocusMaps;
        public List<Entrances4Entity> Entrances4;

        public static class SeckillInfoEntity implements Serializable{

            private static final long serialVersionUID = -444203585794819495L;

            public String SeckillName;
            public int SeckillCountdown;
            public List<SeckillListEntity> SeckillList;
        }

        public static class SeckillListEntity implements Serializable{


            private static final long serialVersionUID = 1718593021864183525L;

            public String ItemCode;
            public String Name;
            public String PromotionPrice;
            public String MarketPrice;
            public String ShortName;
            public String ImageNameFull;
            public String CountryName;
            public String BrandCountryLogo;
            public int BuyNumber;
            public TargetAction TargetAction;
        }

        public static class AdsEntity implements Serializable{


            private static final long serialVersionUID = -3036932573275219047L;

            public String Title;
            /**
             * DynamicAdType is an int code for the section; this class does not interpret its
             * values.
             */
            public int DynamicAdType;
            public List<AdListEntity> AdList;
        }

        public static class AdListEntity implements Serializable{


            private static final long serialVersionUID = 3154554568942092796L;

            public String Title;
            public String ImageUrl;
            public TargetAction TargetAction;
            /**
             * Each ad entry can carry its own product list, giving three levels: section, ad
             * entry, products.
             */
            public List<ProductsEntity> Products;
        }

        /**
         * Has the same fields as ProductsEntity in MallRecommendInfor, but the two are separate,
         * unrelated types.
         */
        public static class ProductsEntity implements Serializable{


            private static final long serialVersionUID = 3570221917699245102L;

            public String ItemCode;
            public String Name;
            public String Price;
            public String MarketPrice;
            public String ResourceName;
            public TargetAction TargetAction;

        }

        public static class FocusMapsEntity implements Serializable{


            private static final long serialVersionUID = -9093718532430855979L;

            public String Title;
            public String ImageUrl;
            public TargetAction TargetAction;

        }

        public static class Entrances4Entity implements Serializable{


            private static final long serialVersionUID = 7131300772215450629L;

            public String Title;
            public String ImageUrl;
            public TargetAction TargetAction;

        }
    }
}
