/*
 * Holds a reply whose Result is a list of recommendation groups, each with a title, a description,
 * total prices and its products.
 */
package com.ya.apple.mall.models.pojo;

import java.util.List;

public class RecommandCollectionInfor extends SireBaseInfor {


    public String Msg;
    public String RequestId;
    public int Code;
    public String ExceptionMsg;
    /**
     * Result is a list here rather than a single object, unlike the other replies.
     */
    public List<ResultEntity> Result;

    @Override
    public int getResCode() {
        return Code;
    }

    @Override
    public String getMSG() {
        return Msg;
    }

    public static class ResultEntity
    {
        public String Title;
        public String Description;
        /**
         * Totals and prices are strings, so they need parsing before any sum or comparison.
         */
        public String TotalPrice;
        public String TotalMarketPrice;
        public List<ProductListEntity> ProductList;

    }

    public static class ProductListEntity
    {
        public int BrandId;
        public String BrandName;
        public String BrandEnglishName;
        public String BrandLogoPath;
        public String BrandCountryName;
        public String BrandCountryLogo;
        public String WarehouseFormat;
        public String ItemCode;
        public boolean IsAppChannel;
        public String Name;
        public String Price;
        public String Prompt;
        /**
         * ProductType is kept as a String in this product row.
         */
        public String ProductType;
        public int MaxBuyStock;
        public String ResourceName;
        public int ChannelPriceCountdown;
        public String MarketPrice;
        public int PublishStatus;
        public boolean IsSeckill;
        // 有货无货状态
        public boolean InStock;
        public int Stock;
        public String ChannelPriceDescription;
        // 折扣大小
        public double Discount;



    }
}
