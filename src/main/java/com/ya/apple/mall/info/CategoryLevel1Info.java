/*
 * Holds one top-level category: a title, a TargetAction and a ChildList of CategoryLevel2Info,
 * which in turn holds CategoryInfo leaves, giving a tree three levels deep. The child list is null
 * until set and is stored without copying.
 */
package com.ya.apple.mall.info;

import com.ya.apple.mall.global.TargetAction;

import java.util.List;

public class CategoryLevel1Info {
    private String Title;
    private TargetAction TargetAction;
    private List<CategoryLevel2Info> ChildList;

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

    public List<CategoryLevel2Info> getChildList() {
        return ChildList;
    }

    public void setChildList(List<CategoryLevel2Info> childList) {
        ChildList = childList;
    }
}
