/*
 * Pairs a promotion's text with a TargetAction object; both are set and read through plain
 * accessors.
 */
package com.ya.apple.mall.info;

import com.ya.apple.mall.global.TargetAction;

public class PromotionDescription {

    private String Description;
    /**
     * The field has the same name as its type; where a type is expected, the simple name still
     * resolves to the imported TargetAction.
     */
    private TargetAction TargetAction;

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public TargetAction getTargetAction() {
        return TargetAction;
    }

    public void setTargetAction(TargetAction TargetAction) {
        this.TargetAction = TargetAction;
    }

}
