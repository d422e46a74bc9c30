/*
 * Bundles a list of FocusMapInfo entries with a list of BrandInfo entries. Both lists are assigned
 * and returned directly, with no default, so each is null until set.
 */
package com.ya.apple.mall.info;

import java.util.List;

public class BrandInfos {
    private List<FocusMapInfo> FocusMapList;
    private List<BrandInfo> BrandList;

    public List<BrandInfo> getBrandList() {
        return BrandList;
    }

    public void setBrandList(List<BrandInfo> brandList) {
        BrandList = brandList;
    }

    public List<FocusMapInfo> getFocusMapList() {
        return FocusMapList;
    }

    public void setFocusMapList(List<FocusMapInfo> focusMapList) {
        FocusMapList = focusMapList;
    }
}
