/*
 * Groups what the picture-and-text detail needs: a description URL, a list of ShowPropertyInfo
 * entries, one ProductDetailHealthTip and a list of RecommendProductInfo bundles. Each field is
 * replaced as a whole by its setter, and nothing is built or validated here.
 */
package com.ya.apple.mall.info;

import java.util.List;

/**
 * 图文详情
 */
public class ProductPicDetailInfo {

    private String DetailDescriptionUrl;
    private List<ShowPropertyInfo> ShowPropertyInfos;
    private ProductDetailHealthTip HealthTip;
    private List<RecommendProductInfo> RecommendProductInfoList;


    public String getDetailDescriptionUrl() {
        return DetailDescriptionUrl;
    }

    public void setDetailDescriptionUrl(String detailDescriptionUrl) {
        DetailDescriptionUrl = detailDescriptionUrl;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that edits it changes this object;
     * it is null until setShowPropertyInfos is called.
     */
    public List<ShowPropertyInfo> getShowPropertyInfos() {
        return ShowPropertyInfos;
    }

    public void setShowPropertyInfos(List<ShowPropertyInfo> ShowPropertyInfos) {
        this.ShowPropertyInfos = ShowPropertyInfos;
    }

    public ProductDetailHealthTip getHealthTip() {
        return HealthTip;
    }

    public void setHealthTip(ProductDetailHealthTip HealthTip) {
        this.HealthTip = HealthTip;
    }

    /**
     * Hands back the same list reference passed to setRecommendProductInfoList; callers should
     * check for null before looping over it.
     */
    public List<RecommendProductInfo> getRecommendProductInfoList() {
        return RecommendProductInfoList;
    }

    public void setRecommendProductInfoList(List<RecommendProductInfo> recommendProductInfoList) {
        this.RecommendProductInfoList = recommendProductInfoList;
    }
}
