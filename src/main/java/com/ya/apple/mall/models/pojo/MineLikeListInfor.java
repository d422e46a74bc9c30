/*
 * Models the liked-products response and supplies its RecyclerView adapter logic through
 * MineAdapterConfigure. getItemViewType picks the empty layout when Result.Products.List is empty
 * and the product-row layout otherwise. getItemCount and onBindViewHolder then pair products two
 * per row. isLoadMore, addData and getPageIndex read or grow the same Result.Products list and
 * counters. Every adapter method dereferences Result.Products, so Result and Result.Products must
 * both be set before the adapter calls in.
 */
package com.ya.apple.mall.models.pojo;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.ya.apple.mall.R;
import com.ya.apple.mall.controllers.MineController;
import com.ya.apple.mall.global.TargetAction;
import com.ya.apple.mall.models.business.APPinitialization;
import com.ya.apple.mall.models.business.MoneyPay;
import com.ya.apple.mall.models.business.User;

import java.util.ArrayList;
import java.util.List;

public class MineLikeListInfor extends SireBaseInfor implements MineAdapterConfigure {
    /**
     * These two view type ids must stay distinct, because onCreateViewHolder switches on the value
     * that getItemViewType returns.
     */
    private final int EMPTY_ITEM = 1008;
    private final int LIKE_ITEM = 1009;
    /**
     * Handed to the empty view holder's bindData; the order list passes 0 there instead.
     */
    private static final int LIKE_TAG = 1;

    @Override
    public int getResCode() {
        return Code;
    }

    @Override
    public String getMSG() {
        return Msg;
    }

    public int Code;
    public String Msg;
    public String ExceptionMsg;
    public ResultEntity Result;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any view type other than the two ids, but getItemViewType only ever
        // returns those two.
        RecyclerView.ViewHolder vh = null;
        switch (viewType) {
            case EMPTY_ITEM:
                vh = new MineController.CouponEmptyViewHolder(parent.getContext(), R.layout.mine_list_empty, parent, viewType);
                break;
            case LIKE_ITEM:
                vh = new MineController.LikeListViewHolder(parent.getContext(), R.layout.mine_like_list_item, parent, viewType);
                break;
        }

        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MineController.LikeListViewHolder) {
            // each row shows up to two products
            List<ListEntity> list = new ArrayList<>();
            list.add(Result.Products.List.get(position * 2));
            // Row p shows index 2p and, only when the list reaches it, index 2p+1; with 5
            // products, row 2 binds index 4 alone.
            if (Result.Products.List.size() > position * 2 + 1) {
                list.add(Result.Products.List.get(position * 2 + 1));
            }
            ((MineController.LikeListViewHolder) holder).bindData(list, position);
        } else if (holder instanceof MineController.CouponEmptyViewHolder) {
            ((MineController.CouponEmptyViewHolder) holder).bindData(LIKE_TAG, position);
        }
    }

    @Override
    public int getItemCount() {
        // Rows are size / 2 rounded up, with a minimum of 1 so the empty row can appear: 0
        // products give 1 row, 4 give 2, and 5 give 3.
        return Result.Products.List.size() <= 0 ? 1 : Result.Products.List.size() % 2 == 0 ? (Result.Products.List.size() / 2) : (Result.Products.List.size() / 2 + 1);
    }

    @Override
    public int getItemViewType(int position) {

        // Every position gets the same type, decided only by whether the product list is empty.
        return Result.Products.List.size() <= 0 ? EMPTY_ITEM : LIKE_ITEM;
    }

    @Override
    public boolean isLoadMore(int position) {
        // True while the argument is below Result.Products.PageCount; with PageCount 3, the values
        // 0 to 2 return true and 3 returns false.
        return position < Result.Products.PageCount;
    }

    @Override
    public void addData(List data) {
        // Creates the list when the response carried none, so that appended pages have a list to
        // go into.
        if (Result.Products.List == null || Result.Products.List.size() < 0) {
            Result.Products.List = new ArrayList<>();
        }
        // Appends after the existing items without checking for duplicates, so adding the same
        // page twice repeats its products; the raw list must hold ListEntity items, or binding a
        // row fails.
        Result.Products.List.addAll(data);
    }

    @Override
    public List getData() {
        // Returns the live list rather than a copy, so a caller's changes show up in the rows.
        return Result.Products.List;
    }

    /**
     * Left empty because the like rows use no payment, user or app data.
     */
    @Override
    public void setMoney(MoneyPay moneyPay, User mUser, APPinitialization appData) {

    }

    @Override
    public int getPageIndex() {
        // Reports the index parsed from the response; addData does not advance it.
        return Result.Products.PageIndex;
    }


    /**
     * Response payload; the adapter methods read only Products, while the query, filter and banner
     * parts stay available as parsed.
     */
    public static class ResultEntity {
        public QueryParamEntity QueryParam;
        public FilterEntity Filter;
        public BannerEntity Banner;
        public ProductsEntity Products;
    }

    public static class QueryParamEntity {

        public String Keyword;
        public String Placeholder;
        public int Type;
        public String Cat;
        public String V;
        public int IsMultiCat;
        public int Page;
        public int Sort;
    }

    public static class FilterEntity {

        public List<CategoryItemsEntity> CategoryItems;
        public List<PropertysEntity> Propertys;
    }

    public static class CategoryItemsEntity {

        public String Name;
        public String Id;
        public int Level;
    }

    public static class PropertysEntity {

        public String Name;
        public String Value;
        public boolean IsSelected;
        public boolean IsMultipleChoice;
        public List<String> SelectedItemName;
        public List<FilterItemInfoListEntity> FilterItemInfoList;

    }

    public static class FilterItemInfoListEntity {

        public String Name;
        public String Value;
        public boolean IsSelected;
    }

    public static class BannerEntity {

        public CategoryEntity Category;
        public BrandEntity Brand;
    }

    public static class CategoryEntity {

        public String Title;
        public String Cat;
        public String Knowledge;
        public boolean IsShowRecommend;
        public List<ChildListEntity> ChildList;
    }

    public static class ChildListEntity {

        public String Title;
        public String Cat;
        public String Knowledge;
        public boolean IsShowRecommend;
    }

    public static class BrandEntity {

        public String Logo;
        public int BrandId;
        public String BrandName;
        public String CountryLogo;
        public String BrandStory;
    }

    /**
     * Paging block: PageIndex and PageCount feed getPageIndex and isLoadMore, and List holds the
     * products that are paired into rows.
     */
    public static class ProductsEntity {

        public int TotalCount;
        public int PageIndex;
        public int PageSize;
        public int PageCount;
        public List<ListEntity> List;

    }

    /**
     * One product as shown in a like row; prices are kept as strings and promotions as a nested
     * list.
     */
    public static class ListEntity {

        public int BrandId;
        public String BrandName;
        public String BrandEnglishName;
        public String BrandLogoPath;
        public String BrandCountryName;
        public String BrandCountryLogo;
        public String Name;
        public String ItemCode;
        public String ResourceName;
        public String WarehouseFormat;
        public int Stock;
        public int MaxBuyStock;
        public String Price;
        public int PublishStatus;
        public String MarketPrice;
        public boolean InStock;
        public String Prompt;
        public double Discount;
        public boolean IsSeckill;
        public boolean IsAppChannel;
        public String ChannelPriceDescription;
        public int ChannelPriceCountdown;
        public boolean IsCludePromotion;
        public String ProductType;
        public List<PromotionDescListEntity> PromotionDescList;

    }

    public static class PromotionDescListEntity {

        public String Description;
        public int PromotionType;
        public String PromotionTypeDesc;
        public TargetAction TargetAction;

    }
}
