/*
 * Holds one brand: an id, a name, story text, two image strings and a TargetAction, each with a
 * plain getter and setter. It has the same fields as BrandListItemInfo but is not Serializable.
 */
package com.ya.apple.mall.info;

import com.ya.apple.mall.global.TargetAction;

public class BrandInfo {
    private String BrandId;
    private String BrandName;
    private String BrandStory;
    private String Logo;
    private String CountryLogo;
    /**
     * Inside this class the field name hides the type name in expressions, so static members of
     * TargetAction need the qualified name here.
     */
    private TargetAction TargetAction;

    public String getBrandId() {
        return BrandId;
    }

    public void setBrandId(String brandId) {
        BrandId = brandId;
    }

    public String getBrandName() {
        return BrandName;
    }

    public void setBrandName(String brandName) {
        BrandName = brandName;
    }

    public String getBrandStory() {
        return BrandStory;
    }

    public void setBrandStory(String brandStory) {
        BrandStory = brandStory;
    }

    public String getLogo() {
        return Logo;
    }

    public void setLogo(String logo) {
        Logo = logo;
    }

    public String getCountryLogo() {
        return CountryLogo;
    }

    public void setCountryLogo(String countryLogo) {
        CountryLogo = countryLogo;
    }

    public TargetAction getTargetAction() {
        return TargetAction;
    }

    public void setTargetAction(TargetAction targetAction) {
        TargetAction = targetAction;
    }
}
