/*
 * Holds one brand entry of a BrandGroupInfo list, with the same six fields as BrandInfo, and is
 * Serializable so whole groups can be written.
 */
package com.ya.apple.mall.info;

import com.ya.apple.mall.global.TargetAction;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the default one is computed from the class shape and changes
 * when a field is added or removed.
 */
public class BrandListItemInfo implements Serializable {
    private String BrandId;
    private String BrandName;
    private String BrandStory;
    private String Logo;
    private String CountryLogo;
    /**
     * Serializing this object fails at runtime unless the referenced TargetAction can be
     * serialized too or is null.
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
