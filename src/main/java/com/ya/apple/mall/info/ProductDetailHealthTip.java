/*
 * A name/value pair of strings with getters and setters, the same shape as ShowPropertyInfo; both
 * are stored as given and start as null.
 */
package com.ya.apple.mall.info;

import java.io.Serializable;

/**
 * 商品的健康提示
 */
public class ProductDetailHealthTip implements Serializable {
    private String PropertyName;
    private String PropertyValue;

    public String getPropertyName() {
        return PropertyName;
    }

    public void setPropertyName(String propertyName) {
        PropertyName = propertyName;
    }

    public String getPropertyValue() {
        return PropertyValue;
    }

    public void setPropertyValue(String propertyValue) {
        PropertyValue = propertyValue;
    }
}
