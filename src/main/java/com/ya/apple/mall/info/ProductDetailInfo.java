/*
 * Mutable holder for the current product on a detail page: identity, prices, publish status, brand
 * data, stock, flash-sale fields, product type and add-to-cart flag. Each field has a plain getter
 * and setter with no conversion or validation. Prices, stock, maximum purchase and the flash-sale
 * countdown are strings, so any comparison or arithmetic must parse them. Several boolean fields
 * use is-prefixed getters named after the field without its Is prefix, and setters that keep the
 * prefix.
 */
package com.ya.apple.mall.info;

public class ProductDetailInfo {
    /**
     * 货品编码
     */
    private String ItemCode;
    /**
     * 货品名称
     */
    private String Name;

    /**
     * (秒杀)是否计入活动
     */
    private boolean IsCludePromotion;
    /**
     *  市场价
     */
    private String MarketPrice;
    /**
     * 售价
     */
    private String Price;
    /**
     * 秒杀价
     */
    private String PromotionPrice;
    /**
     * 货品发布状态（0：未发布；1：发布）
     */
    private int PublishStatus;
    /**
     * 折扣
     */
    private String Discount;
    /**
     * 货品来源
     */
    private String ResourceName;
    /**
     * 品牌名称
     */
    private String BrandName;
    /**
     * 品牌国家
     */
    private String BrandCountryName;
    /**
     * 品牌Id
     */
    private String BrandId;
    /**
     *  品牌图志路径
     */
    private String BrandLogoPath;
    /**
     * 品牌国家logo路径
     */
    private String BrandCountryLogo;
    /**
     * 品牌英文全称
     */
    private String BrandEnglishName;
    /**
     * 是否有库存
     */
    private boolean InStock;
    /**
     * 库存
     */
    private String Stock;
    /**
     * 单次最大购买数量
     */
    private String MaxBuyStock;
    /**
     * (秒杀)倒计时
     */
    private String SeckillCountdown;
    /**
     * 是否频道货品
     */
    private boolean IsAppChannel;
    /**
     * 是否秒杀产品
     */
    private boolean IsSeckill;
    /**
     * 产品类型 1:普通产品 2:卡类产品
     */
    private int ProductType;
    /**
     * 秒杀活动详情
     */
    private String SeckillPromotionDescription;
    /**
     * 是否允许加入购物车
     */
    private String IsCanAddCar;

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

    /**
     * Reads IsCludePromotion. Under JavaBeans naming this getter exposes a property called
     * cludePromotion, while the setter setIsCludePromotion names isCludePromotion, so name-based
     * mapping sees two different names.
     */
    public boolean isCludePromotion() {
        return IsCludePromotion;
    }

    public void setIsCludePromotion(boolean cludePromotion) {
        IsCludePromotion = cludePromotion;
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

    /**
     * Promotion price is stored apart from Price. Nothing here decides which one applies, even
     * when IsSeckill is true.
     */
    public String getPromotionPrice() {
        return PromotionPrice;
    }

    public void setPromotionPrice(String promotionPrice) {
        PromotionPrice = promotionPrice;
    }

    /**
     * A new instance reads 0, the unpublished code in the field note, until setPublishStatus runs.
     */
    public int getPublishStatus() {
        return PublishStatus;
    }

    public void setPublishStatus(int publishStatus) {
        PublishStatus = publishStatus;
    }

    /**
     * Discount is text and is not derived from Price and MarketPrice.
     */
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

    public String getBrandCountryLogo() {
        return BrandCountryLogo;
    }

    public void setBrandCountryLogo(String brandCountryLogo) {
        BrandCountryLogo = brandCountryLogo;
    }

    public String getBrandEnglishName() {
        return BrandEnglishName;
    }

    public void setBrandEnglishName(String brandEnglishName) {
        BrandEnglishName = brandEnglishName;
    }

    /**
     * InStock is a boolean kept independently of the string Stock. A value such as "0" in Stock
     * does not clear this flag.
     */
    public boolean getInStock() {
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
     * Maximum purchase is text. Checking a requested quantity against it, or against Stock,
     * requires parsing both.
     */
    public String getMaxBuyStock() {
        return MaxBuyStock;
    }

    public void setMaxBuyStock(String maxBuyStock) {
        MaxBuyStock = maxBuyStock;
    }

    /**
     * The countdown is a string here, unlike the long SecKillCountdown in OrderConfirmItemInfo.
     */
    public String getSeckillCountdown() {
        return SeckillCountdown;
    }

    public void setSeckillCountdown(String seckillCountdown) {
        SeckillCountdown = seckillCountdown;
    }

    /**
     * isAppChannel and isSeckill follow the same naming split as isCludePromotion. Their setters
     * keep the Is prefix.
     */
    public boolean isAppChannel() {
        return IsAppChannel;
    }

    public void setIsAppChannel(boolean appChannel) {
        IsAppChannel = appChannel;
    }

    public boolean isSeckill() {
        return IsSeckill;
    }

    public void setIsSeckill(boolean seckill) {
        IsSeckill = seckill;
    }

    /**
     * Returns the raw int. A new instance holds 0 until set, which is neither code in the field
     * note.
     */
    public int getProductType() {
        return ProductType;
    }

    public void setProductType(int productType) {
        ProductType = productType;
    }

    /**
     * The add-to-cart flag is a string, not a boolean, so callers must compare its text.
     */
    public String getIsCanAddCar() {
        return IsCanAddCar;
    }

    public void setIsCanAddCar(String isCanAddCar) {
        IsCanAddCar = isCanAddCar;
    }

    public String getSeckillPromotionDescription() {
        return SeckillPromotionDescription;
    }

    public void setSeckillPromotionDescription(String seckillPromotionDescription) {
        SeckillPromotionDescription = seckillPromotionDescription;
    }
}
