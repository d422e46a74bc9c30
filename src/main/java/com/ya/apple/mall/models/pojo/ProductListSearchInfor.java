/*
 * Holds a search or category listing reply: a status envelope around a Result with the echoed
 * query, the available filters, a brand and category banner and one page of products. The nested
 * types are flat, top-level static classes linked only by fields. getResCode and getMSG are the
 * only code in the file.
 */
package com.ya.apple.mall.models.pojo;

import com.ya.apple.mall.global.TargetAction;

import java.util.List;

public class ProductListSearchInfor extends SireBaseInfor{

    public int Code;
    public String ExceptionMsg;
    public String Msg;
    public ResultEntity Result;

    public static class ResultEntity {
        /**
         * QueryParam keeps Sort, Page, Type and IsMultiCat as ints, while SearchCondition sends
         * the same values as strings.
         */
        public QueryParamEntity QueryParam;
        public FilterEntity Filter;
        public BannerEntity Banner;
        public ProductsEntity Products;
    }

    public static class QueryParamEntity
    {
        public String Placeholder;
        public String Keyword;
        public int Sort;
        public int Page;
        public String Cat;
        public String V;
        public int Type;
        public int IsMultiCat;
        public String Ga;
    }

    public static class FilterEntity {
        public List<CategoryItemsEntity> CategoryItems;
        public List<PropertysEntity> Propertys;
    }
    public static class CategoryItemsEntity
    {
        public String Id;
        public String Name;
        public int Level;
    }

    public static class PropertysEntity
    {
        public String Name;
        public String Value;
        /**
         * Each filter property lists its choices in FilterItemInfoList, each with its own
         * IsSelected flag, and also carries SelectedItemName and IsMultipleChoice. Nothing here
         * keeps these in agreement.
         */
        public List<FilterItemInfoListEntity> FilterItemInfoList;
        public boolean IsMultipleChoice;
        public List<String> SelectedItemName;
        public boolean IsSelected;
    }

    public static class FilterItemInfoListEntity
    {
        public String Name;
        public String Value;
        public boolean IsSelected;
    }

    public static class BannerEntity
    {
        public BrandEntity Brand;
        public CategoryEntity Category;
    }

    public static class BrandEntity
    {
        public int BrandId;
        public String BrandName;
        public String BrandStory;
        public String Logo;
        public String CountryLogo;
    }

    public static class CategoryEntity
    {
        public String Cat;
        public String Title;
        public String Knowledge;
        /**
         * ChildListEntity repeats the category fields without a ChildList, so the banner category
         * tree is at most two levels deep.
         */
        public List<ChildListEntity> ChildList;
        public boolean IsShowRecommend;
    }

    public static class ChildListEntity
    {
        public String Cat;
        public String Title;
        public String Knowledge;
        public boolean IsShowRecommend;
    }

    public static class ProductsEntity
    {
        /**
         * PageIndex, PageSize, TotalCount and PageCount are taken as given, and none of them is
         * derived from the others here.
         */
        public int PageIndex;
        public int PageSize;
        public int TotalCount;
        public int PageCount;
        public List<ListEntity> List;
    }

    public static class ListEntity
    {
        public String Name;

        public String ItemCode;
        public String MarketPrice;
        public String Price;
        public boolean IsCludePromotion;
        public int BrandId;
        public String BrandName;

        public double Discount;

        public int ChannelPriceCountdown;
        /**
         *  秒杀或渠道价说明
         */
        public String ChannelPriceDescription;

        public String Prompt;
        /**
         * ProductType is a String in listing rows but an int in the product detail reply.
         */
        public String ProductType;

        public int PublishStatus;
        public boolean IsSeckill;

        public int Stock;
        public String ResourceName;
        public String BrandLogoPath;
        public String BrandEnglishName;
        public String BrandCountryLogo;
        public String BrandCountryName;

        public String WarehouseFormat;
        public boolean IsAppChannel;
        /**
         * Each promotion line pairs a Description with a numeric PromotionType and a TargetAction.
         */
        public List<PromotionDescListEntity> PromotionDescList;
        public boolean InStock;
        public int MaxBuyStock;


    }

    public static class PromotionDescListEntity
    {
        public String Description;
        public int PromotionType;
        public String PromotionTypeDesc;
        public TargetAction TargetAction;

    }

    /**
     * Returns Code unchanged as the status value.
     */
    @Override
    public int getResCode() {
        return Code;
    }

    @Override
    public String getMSG() {
        return Msg;
    }
}
