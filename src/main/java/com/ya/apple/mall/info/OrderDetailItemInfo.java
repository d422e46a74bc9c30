/*
 * A line item with SKU, name, image URL, price, quantity and returned quantity, each with a getter
 * and setter and no validation.
 */
package com.ya.apple.mall.info;

import java.io.Serializable;

/**
 * 订单详情里的商品
 */
public class OrderDetailItemInfo implements Serializable {
    private String Sku;
    private String Name;
    private String ImageUrl;
    /**
     * Price is kept as text, so it is not rounded or summed here.
     */
    private String Price;
    /**
     * Qty and ReturnQty are ints that start at 0. Nothing here checks that ReturnQty stays within
     * Qty.
     */
    private int Qty;
    private int ReturnQty;

    public String getSku() {
        return Sku;
    }

    public void setSku(String sku) {
        Sku = sku;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String price) {
        Price = price;
    }

    public int getQty() {
        return Qty;
    }

    public void setQty(int qty) {
        Qty = qty;
    }

    public int getReturnQty() {
        return ReturnQty;
    }

    public void setReturnQty(int returnQty) {
        ReturnQty = returnQty;
    }
}
