/*
 * Holds one middle-level category: a title, a TargetAction and a ChildList of CategoryInfo leaves,
 * and is itself found in a CategoryLevel1Info's ChildList. Nothing here links a child back to its
 * parent.
 */
package com.ya.apple.mall.info;

import com.ya.apple.mall.global.TargetAction;

import java.util.List;

public class CategoryLevel2Info {
    private String Title;
    private TargetAction TargetAction;
    private List<CategoryInfo> ChildList;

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

    public List<CategoryInfo> getChildList() {
        return ChildList;
    }

    public void setChildList(List<CategoryInfo> childList) {
        ChildList = childList;
    }
}
