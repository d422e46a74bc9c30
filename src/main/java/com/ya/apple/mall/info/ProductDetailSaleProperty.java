/*
 * Pairs a property name with its list of ProductDetailPropertyValue choices. getPropertyValues
 * returns the held list itself, so changes made to it show in this object; it is null until set.
 */
package com.ya.apple.mall.info;

import java.io.Serializable;
import java.util.List;

/**
 * 商品的销售属性（规格）及其可选值
 */
public class ProductDetailSaleProperty implements Serializable {
    private String PropertyName;
    private List<ProductDetailPropertyValue> PropertyValues;

    public String getPropertyName() {
        return PropertyName;
    }

    public void setPropertyName(String propertyName) {
        PropertyName = propertyName;
    }

    public List<ProductDetailPropertyValue> getPropertyValues() {
        return PropertyValues;
    }

    public void setPropertyValues(List<ProductDetailPropertyValue> propertyValues) {
        PropertyValues = propertyValues;
    }
}
