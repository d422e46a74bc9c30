/*
 * Groups everything a product-detail page holds for one product. It has a ProductDetailInfo for
 * the current item, lists of sale properties, images and labels, a knowledge entry and a promotion
 * description. The class only stores and returns these references, with no copying, defaults or
 * checks. Any of them may be null, and lists may be empty.
 */
package com.ya.apple.mall.info;

import java.util.List;

public class ProductDetailInfoList {
    //CurrentItemInfo	object	当前商品详情
    private ProductDetailInfo CurrentItemInfo;
    //SalePtopertys	object	商品其他销售属性信息
    private List<ProductDetailSaleProperty> SalePtopertys;
    //商品知识库内容
    private ProductInfoKnowledge Knowledge;
    //ImageList	array	图片列表
    private List<ProductDetailImage> ImageList;
    //商品标签
    private List<ProductLabel> productLabelList;
    //限购介绍
    private PromotionDescription promotionDescriptionInfo;

    /**
     * The field and accessors keep the spelling SalePtopertys. Renaming any of them changes the
     * names other code calls.
     */
    public List<ProductDetailSaleProperty> getSalePtopertys() {
        return SalePtopertys;
    }

    public void setSalePtopertys(List<ProductDetailSaleProperty> salePtopertys) {
        SalePtopertys = salePtopertys;
    }

    public ProductInfoKnowledge getKnowledge() {
        return Knowledge;
    }

    public void setKnowledge(ProductInfoKnowledge knowledge) {
        Knowledge = knowledge;
    }

    public ProductDetailInfo getCurrentItemInfo() {
        return CurrentItemInfo;
    }

    public void setCurrentItemInfo(ProductDetailInfo currentItemInfo) {
        CurrentItemInfo = currentItemInfo;
    }

    public List<ProductDetailImage> getImageList() {
        return ImageList;
    }

    public void setImageList(List<ProductDetailImage> imageList) {
        ImageList = imageList;
    }

    /**
     * productLabelList and promotionDescriptionInfo start with lowercase letters, unlike the other
     * fields. Their setters therefore assign through this.
     */
    public List<ProductLabel> getProductLabelList() {
        return productLabelList;
    }

    public void setProductLabelList(List<ProductLabel> productLabelList) {
        this.productLabelList = productLabelList;
    }

    public PromotionDescription getPromotionDescriptionInfo() {
        return promotionDescriptionInfo;
    }

    public void setPromotionDescriptionInfo(PromotionDescription promotionDescriptionInfo) {
        this.promotionDescriptionInfo = promotionDescriptionInfo;
    }
}
