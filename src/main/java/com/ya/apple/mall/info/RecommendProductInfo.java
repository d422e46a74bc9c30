/*
 * Describes one recommended bundle: title, description, total and market prices as text, and its
 * product list. It also keeps the product a user chose and that product's position in the list.
 * Nothing here keeps the chosen product and ItemIndex in step, so code that changes one must also
 * update the other.
 */
package com.ya.apple.mall.info;

import java.util.List;

public class RecommendProductInfo {
    private String Title;//套餐标题
    private String Description;//套餐描述
    private String TotalPrice;//套餐价格
    private String TotalMarketPrice;//套餐市场价格
    private List<ProductDetailInfo> ProductList;//套餐商品列表

    private ProductDetailInfo productDetailInfo; //选择的商品
    /**
     * Defaults to 0, the first entry, when never set. It is not checked against ProductList: with
     * 3 products the valid indexes are 0 to 2, and an index of 3 fails only when a caller reads
     * the list with it.
     */
    private int ItemIndex;   //当前选择的商品在套餐列表商品下标

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getTotalPrice() {
        return TotalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        TotalPrice = totalPrice;
    }

    public String getTotalMarketPrice() {
        return TotalMarketPrice;
    }

    public void setTotalMarketPrice(String totalMarketPrice) {
        TotalMarketPrice = totalMarketPrice;
    }

    public List<ProductDetailInfo> getProductList() {
        return ProductList;
    }

    public void setProductList(List<ProductDetailInfo> productList) {
        ProductList = productList;
    }

    public ProductDetailInfo getProductDetailInfo() {
        return productDetailInfo;
    }

    public void setProductDetailInfo(ProductDetailInfo productDetailInfo) {
        this.productDetailInfo = productDetailInfo;
    }

    public int getItemIndex() {
        return ItemIndex;
    }

    public void setItemIndex(int itemIndex) {
        ItemIndex = itemIndex;
    }
}
