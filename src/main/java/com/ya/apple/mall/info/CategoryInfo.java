/*
 * Holds one leaf of the category tree: a title and a TargetAction with no child list, found as an
 * element of CategoryLevel2Info's ChildList.
 */
package com.ya.apple.mall.info;

import com.ya.apple.mall.global.TargetAction;

public class CategoryInfo {
    private String Title;
    private TargetAction TargetAction;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public TargetAction getTargetAction() {
        return TargetAction;
    }

    public void setTargetAction(TargetAction targetAction) {
        TargetAction = targetAction;
    }
}
