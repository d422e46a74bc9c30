/*
 * SKU, image URL and quantity, each with a getter and setter. No name or price is held, and Qty
 * reads 0 until set.
 */
package com.ya.apple.mall.info;

import java.io.Serializable;

/**
 * 订单列表里的商品
 */
public class OrderProductInfo implements Serializable {
    private String Sku;
    private String ImageUrl;
    private int Qty;

    public String getSku() {
        return Sku;
    }

    public void setSku(String sku) {
        Sku = sku;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public int getQty() {
        return Qty;
    }

    public void setQty(int qty) {
        Qty = qty;
    }
}
