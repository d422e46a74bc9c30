/*
 * Plain holder of one product line: SKU, name, image URL and quantity.
 */
package com.ya.apple.mall.models.pojo;

public class ProductsEntity {

    public String Sku;
    public String Name;
    public String ImageUrl;
    public int Qty;
}
