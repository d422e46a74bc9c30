/*
 * Holds one selectable property value of a product: its id, display name, item code and a flag for
 * whether the value belongs to the product now shown. All state is set and read through plain
 * accessors, with no checks.
 */
package com.ya.apple.mall.info;

public class ProductDetailPropertyValue {
    private String PropertyValueId;
    private String PropertyValueName;
    private boolean IsCurrentProduct;

    private String ItemCode;

    public String getPropertyValueId() {
        return PropertyValueId;
    }

    public void setPropertyValueId(String propertyValueId) {
        PropertyValueId = propertyValueId;
    }

    public String getPropertyValueName() {
        return PropertyValueName;
    }

    public void setPropertyValueName(String propertyValueName) {
        PropertyValueName = propertyValueName;
    }

    /**
     * Reads the flag written by setIsCurrentProduct; the getter drops the "Is" that the setter
     * keeps, so bean tools that pair accessors by name see two different properties.
     */
    public boolean isCurrentProduct() {
        return IsCurrentProduct;
    }

    public void setIsCurrentProduct(boolean isCurrentProduct) {
        IsCurrentProduct = isCurrentProduct;
    }

    public String getItemCode() {
        return ItemCode;
    }

    public void setItemCode(String itemCode) {
        ItemCode = itemCode;
    }
}
