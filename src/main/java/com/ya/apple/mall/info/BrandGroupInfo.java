/*
 * Groups a list of BrandListItemInfo entries under one LetterType string. Because it is
 * Serializable, it can be written whole only while every list element and each element's
 * TargetAction can be serialized too.
 */
package com.ya.apple.mall.info;

import java.io.Serializable;
import java.util.ArrayList;

public class BrandGroupInfo implements Serializable {
    private String LetterType;
    private ArrayList<BrandListItemInfo> BrandList;

    public String getLetterType() {
        return LetterType;
    }

    public void setLetterType(String letterType) {
        LetterType = letterType;
    }

    public ArrayList<BrandListItemInfo> getBrandList() {
        return BrandList;
    }

    public void setBrandList(ArrayList<BrandListItemInfo> brandList) {
        BrandList = brandList;
    }
}
