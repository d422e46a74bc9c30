package com.ya.apple.mall.info;

/**
 * Pairs a description text with the action to run; both stay null until they are set.
 */
public class PromotionDescription {

    private String Description;
    private ProductTargetAction TargetAction;

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public ProductTargetAction getTargetAction() {
        return TargetAction;
    }

    public void setTargetAction(ProductTargetAction TargetAction) {
        this.TargetAction = TargetAction;
    }

}
