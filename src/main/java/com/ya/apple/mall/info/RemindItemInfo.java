/*
 * Describes the item a reminder refers to: item code, SoNumber, name, resource name, quantity and
 * unit price as text, an ExpertAdviceInfo in TakingRemind, and a checked flag for selection.
 */
package com.ya.apple.mall.info;

import java.io.Serializable;

public class RemindItemInfo implements Serializable {

    private String ItemCode;
    private String SoNumber;
    private String Name;
    private String ResourceName;
    /**
     * Quantity and UnitPrice are text and no total is computed here; a caller that multiplies them
     * must parse both and handle null.
     */
    private String Quantity;
    private String UnitPrice;
    /**
     * Serializing this object also serializes the ExpertAdviceInfo it holds, so that type must
     * support serialization as well.
     */
    private ExpertAdviceInfo TakingRemind;
    /**
     * Primitive boolean, false until setChecked(true). The getter isChecked and the setter
     * setChecked form one bean property named checked.
     */
    private boolean isChecked;

    public String getItemCode() {
        return ItemCode;
    }

    public void setItemCode(String itemCode) {
        ItemCode = itemCode;
    }

    public String getSoNumber() {
        return SoNumber;
    }

    public void setSoNumber(String SoNumber) {
        this.SoNumber = SoNumber;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getResourceName() {
        return ResourceName;
    }

    public void setResourceName(String ResourceName) {
        this.ResourceName = ResourceName;
    }

    public String getQuantity() {
        return Quantity;
    }

    public void setQuantity(String Quantity) {
        this.Quantity = Quantity;
    }

    public String getUnitPrice() {
        return UnitPrice;
    }

    public void setUnitPrice(String UnitPrice) {
        this.UnitPrice = UnitPrice;
    }

    public ExpertAdviceInfo getTakingRemind() {
        return TakingRemind;
    }

    public void setTakingRemind(ExpertAdviceInfo takingRemind) {
        TakingRemind = takingRemind;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
