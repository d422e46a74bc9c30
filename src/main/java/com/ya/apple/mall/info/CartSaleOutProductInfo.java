/*
 * Two plain string properties, image and name, each with a getter and setter. Nothing is
 * validated, so both start as null and may stay null.
 */
package com.ya.apple.mall.info;

import java.io.Serializable;

/**
 * 购物车里已售罄的商品
 */
public class CartSaleOutProductInfo implements Serializable {
    private String Img;
    private String Name;

    public String getImg() {
        return Img;
    }

    public void setImg(String img) {
        Img = img;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }
}
