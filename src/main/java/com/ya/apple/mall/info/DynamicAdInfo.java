/*
 * Describes one ad block: a type string, a title, two colour strings and an ArrayList of
 * DynamicAdList entries, each entry with its own title, colours, image and TargetAction. The block
 * is Serializable, so it can be written whole only while every entry and each entry's TargetAction
 * can be serialized.
 */
package com.ya.apple.mall.info;

import com.ya.apple.mall.global.TargetAction;

import java.io.Serializable;
import java.util.ArrayList;

public class DynamicAdInfo implements Serializable {

    /**
     * The type is a free string; nothing in this class limits its values.
     */
    private String DynamicAdType;
    private String Title;
    private String TitleColor;
    private String PlaceholderColor;
    private ArrayList<DynamicAdList> AdList;

    public String getDynamicAdType() {
        return DynamicAdType;
    }

    public void setDynamicAdType(String dynamicAdType) {
        DynamicAdType = dynamicAdType;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getTitleColor() {
        return TitleColor;
    }

    public void setTitleColor(String titleColor) {
        TitleColor = titleColor;
    }

    public String getPlaceholderColor() {
        return PlaceholderColor;
    }

    public void setPlaceholderColor(String placeholderColor) {
        PlaceholderColor = placeholderColor;
    }

    public ArrayList<DynamicAdList> getAdList() {
        return AdList;
    }

    public void setAdList(ArrayList<DynamicAdList> adList) {
        AdList = adList;
    }
}
