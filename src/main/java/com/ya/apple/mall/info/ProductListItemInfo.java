/*
 * Carries one product entry for product lists: prices, brand data, stock, purchase limits and
 * seckill fields, as a serializable bean with one getter and setter per field. Prices, discount,
 * stock and limits are kept as text, so callers must parse them before any arithmetic. The seckill
 * fields Stock, SeckillCountdown and SeckillPromotionDescription apply only to the lists named in
 * their own comments, and stay null when never set.
 */
package com.ya.apple.mall.info;

import java.io.Serializable;

/**
 * Serializable works here because every field is a String or a boolean, and both can be
 * serialized.
 */
public class ProductListItemInfo implements Serializable {

    private String ProductType;
    private String ItemCode;
    private String ShortName;
    private String Name;
    private String ResourceName;
    /**
     * PromotionPrice, Discount, Price and MarketPrice are text, not numbers; an unset price is
     * null, not zero, so parse and null-check before comparing or adding them.
     */
    private String PromotionPrice;
    private String Discount;
    private String Price;
    private String MarketPrice;
    private String PublishStatus;
    private String BrandId;
    private String BrandLogoPath;
    private String BrandName;
    private String BrandEnglishName;
    private String BrandCountryName;
    private String BrandWebsite;
    /**
     * Stored as text rather than a boolean, so a check must compare its string value instead of
     * testing it as a flag.
     */
    private String IsCludePromotion;
    private String ExtensionProperty;
    private String ItemCategoryName;
    /**
     * A purchase limit kept as text; nothing here parses it or compares it with Stock, so any
     * limit check is up to the caller.
     */
    private String MaxBuyStock;
    private String GroupNo;
    /**
     * Primitive boolean, so an item whose stock flag was never set reads as false, the same as out
     * of stock.
     */
    private boolean InStock;
    private String Stock;        //秒杀特有属性 库存
    private String SeckillCountdown;//秒杀列表特有属性 倒计时
    /**
     * Primitive, false when never set, so a list item counts as non-seckill unless
     * setIsSeckill(true) is called.
     */
    private boolean IsSeckill;     //秒杀标识
    /**
     * Text like IsCludePromotion, unlike the boolean flags IsSeckill, IsAppChannel and
     * IsAllowCoupon, so each flag must be tested in its own way.
     */
    private String IsCanAddCar;
    private boolean IsAppChannel;//是否app专享
    private boolean IsAllowCoupon;//是否可用优惠券
    private String SeckillPromotionDescription;//日历商品列表特有字段 秒杀活动title


    public String getItemCode() {
        return ItemCode;
    }

    public void setItemCode(String itemCode) {
        ItemCode = itemCode;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getShortName() {
        return ShortName;
    }

    public void setShortName(String shortName) {
        ShortName = shortName;
    }

    public String getIsCludePromotion() {
        return IsCludePromotion;
    }

    public void setIsCludePromotion(String isCludePromotion) {
        IsCludePromotion = isCludePromotion;
    }


    public String getMarketPrice() {
        return MarketPrice;
    }

    public void setMarketPrice(String marketPrice) {
        MarketPrice = marketPrice;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String price) {
        Price = price;
    }

    public String getPromotionPrice() {
        return PromotionPrice;
    }

    public void setPromotionPrice(String promotionPrice) {
        PromotionPrice = promotionPrice;
    }

    public String getPublishStatus() {
        return PublishStatus;
    }

    public void setPublishStatus(String publishStatus) {
        PublishStatus = publishStatus;
    }


    public String getDiscount() {
        return Discount;
    }

    public void setDiscount(String discount) {
        Discount = discount;
    }

    public String getResourceName() {
        return ResourceName;
    }

    public void setResourceName(String resourceName) {
        ResourceName = resourceName;
    }

    public String getBrandName() {
        return BrandName;
    }

    public void setBrandName(String brandName) {
        BrandName = brandName;
    }

    public String getBrandCountryName() {
        return BrandCountryName;
    }

    public void setBrandCountryName(String brandCountryName) {
        BrandCountryName = brandCountryName;
    }

    public String getBrandId() {
        return BrandId;
    }

    public void setBrandId(String brandId) {
        BrandId = brandId;
    }

    public String getBrandLogoPath() {
        return BrandLogoPath;
    }

    public void setBrandLogoPath(String brandLogoPath) {
        BrandLogoPath = brandLogoPath;
    }

    public String getBrandEnglishName() {
        return BrandEnglishName;
    }

    public void setBrandEnglishName(String brandEnglishName) {
        BrandEnglishName = brandEnglishName;
    }

    public String getBrandWebsite() {
        return BrandWebsite;
    }

    public void setBrandWebsite(String brandWebsite) {
        BrandWebsite = brandWebsite;
    }

    public String getExtensionProperty() {
        return ExtensionProperty;
    }

    public void setExtensionProperty(String extensionProperty) {
        ExtensionProperty = extensionProperty;
    }

    public String getItemCategoryName() {
        return ItemCategoryName;
    }

    public void setItemCategoryName(String itemCategoryName) {
        ItemCategoryName = itemCategoryName;
    }

    public String getGroupNo() {
        return GroupNo;
    }

    public void setGroupNo(String groupNo) {
        GroupNo = groupNo;
    }

    /**
     * Reads InStock; the getter uses the "is" form and the setter setInStock matches it, so bean
     * tools see one property named inStock.
     */
    public boolean isInStock() {
        return InStock;
    }

    public void setInStock(boolean inStock) {
        InStock = inStock;
    }

    public String getStock() {
        return Stock;
    }

    public void setStock(String stock) {
        Stock = stock;
    }

    /**
     * The getter isSeckill drops the "Is" that setIsSeckill keeps, so bean introspection sees a
     * readable property seckill and a separate writable property isSeckill. The same split applies
     * to isAppChannel and isAllowCoupon.
     */
    public boolean isSeckill() {
        return IsSeckill;
    }

    public void setIsSeckill(boolean isSeckill) {
        IsSeckill = isSeckill;
    }

    public String getSeckillCountdown() {
        return SeckillCountdown;
    }

    public void setSeckillCountdown(String seckillCountdown) {
        SeckillCountdown = seckillCountdown;
    }

    public String getProductType() {
        return ProductType;
    }

    public void setProductType(String productType) {
        ProductType = productType;
    }

    /**
     * Returns the raw text as stored; null when never set.
     */
    public String getIsCanAddCar() {
        return IsCanAddCar;
    }

    public void setIsCanAddCar(String isCanAddCar) {
        IsCanAddCar = isCanAddCar;
    }

    /**
     * Returns the limit as text; a caller must parse it before comparing it with a quantity.
     */
    public String getMaxBuyStock() {
        return MaxBuyStock;
    }

    public void setMaxBuyStock(String maxBuyStock) {
        MaxBuyStock = maxBuyStock;
    }

    public String getSeckillPromotionDescription() {
        return SeckillPromotionDescription;
    }

    public void setSeckillPromotionDescription(String seckillPromotionDescription) {
        SeckillPromotionDescription = seckillPromotionDescription;
    }

    public boolean isAppChannel() {
        return IsAppChannel;
    }

    public void setIsAppChannel(boolean isAppChannel) {
        IsAppChannel = isAppChannel;
    }

    public boolean isAllowCoupon() {
        return IsAllowCoupon;
    }

    public void setIsAllowCoupon(boolean isAllowCoupon) {
        IsAllowCoupon = isAllowCoupon;
    }
}
