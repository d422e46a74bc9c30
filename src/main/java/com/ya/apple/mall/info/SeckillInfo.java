/*
 * Describes one product in a seckill session: item code, name, full image name, features,
 * promotion text, discount, market and promotion prices as text, and a stock flag. ReSeckillInfo
 * holds these in its SeckillList. Prices are never compared or computed here.
 */
package com.ya.apple.mall.info;

import java.io.Serializable;

public class SeckillInfo implements Serializable {

    private String ItemCode;
    private String Name;
    private String ImageNameFull;
    private String Features;
    private String PromotionDescription;
    /**
     * Spelled with a capital C, and its accessors follow that spelling (getDisCount, setDisCount),
     * unlike getDiscount in ProductListItemInfo.
     */
    private String DisCount;
    private String MarketPrice;
    private String PromotionPrice;
    /**
     * Primitive, so a product whose stock was never set reads as not in stock.
     */
    private boolean InStock;

    public String getImageNameFull() {
        return ImageNameFull;
    }

    public void setImageNameFull(String ImageNameFull) {
        this.ImageNameFull = ImageNameFull;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getFeatures() {
        return Features;
    }

    public void setFeatures(String Features) {
        this.Features = Features;
    }

    public String getDisCount() {
        return DisCount;
    }

    public void setDisCount(String DisCount) {
        this.DisCount = DisCount;
    }

    public String getMarketPrice() {
        return MarketPrice;
    }

    public void setMarketPrice(String MarketPrice) {
        this.MarketPrice = MarketPrice;
    }

    public String getPromotionPrice() {
        return PromotionPrice;
    }

    public void setPromotionPrice(String PromotionPrice) {
        this.PromotionPrice = PromotionPrice;
    }

    public String getPromotionDescription() {
        return PromotionDescription;
    }

    public void setPromotionDescription(String promotionDescription) {
        PromotionDescription = promotionDescription;
    }

    /**
     * Both getInStock and isInStock return the same field, so the two never differ. For a boolean
     * property, JavaBeans introspection uses the "is" form when both exist.
     */
    public boolean getInStock() {
        return InStock;
    }

    public void setInStock(boolean InStock) {
        this.InStock = InStock;
    }

    public boolean isInStock() {
        return InStock;
    }

    public String getItemCode() {
        return ItemCode;
    }

    public void setItemCode(String itemCode) {
        ItemCode = itemCode;
    }
}
