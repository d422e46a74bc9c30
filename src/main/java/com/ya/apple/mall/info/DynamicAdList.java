/*
 * Holds one entry of a DynamicAdInfo ad list: a title and a subtitle, each with its own colour
 * string, an image string, a placeholder colour and a TargetAction. All values are strings held as
 * given, with no parsing of the colours or check of the image string.
 */
package com.ya.apple.mall.info;

import com.ya.apple.mall.global.TargetAction;

import java.io.Serializable;

public class DynamicAdList implements Serializable {
    private String Title;
    private String TitleColor;
    private String SubTitle;
    private String SubTitleColor;
    private String ImageUrl;
    /**
     * Serializing an entry also serializes this reference, which fails at runtime unless the
     * object can be serialized or is null.
     */
    private TargetAction TargetAction;
    /**
     * DynamicAdInfo has a field with the same name; the two are separate, and setting one does not
     * set the other.
     */
    private String PlaceholderColor;

    public String getPlaceholderColor() {
        return PlaceholderColor;
    }

    public void setPlaceholderColor(String placeholderColor) {
        PlaceholderColor = placeholderColor;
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

    public String getSubTitle() {
        return SubTitle;
    }

    public void setSubTitle(String subTitle) {
        SubTitle = subTitle;
    }

    public String getSubTitleColor() {
        return SubTitleColor;
    }

    public void setSubTitleColor(String subTitleColor) {
        SubTitleColor = subTitleColor;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public TargetAction getTargetAction() {
        return TargetAction;
    }

    public void setTargetAction(TargetAction targetAction) {
        TargetAction = targetAction;
    }
}
