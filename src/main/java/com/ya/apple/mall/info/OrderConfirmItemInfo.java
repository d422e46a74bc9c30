/*
 * Mutable holder for one line of an order-confirmation list: item identity, prices, quantity,
 * stock and flash-sale timing. Each field has a plain getter and setter with no validation or
 * conversion. Most numeric-looking values (prices, quantity, available stock) and several yes/no
 * values are kept as strings, while ProductType is an int and SecKillCountdown a long. Anything
 * that compares, sums or tests these values must parse them first. That includes checking quantity
 * against available stock, which this class never does.
 */
package com.ya.apple.mall.info;

public class OrderConfirmItemInfo {
    /**
     * 货品编码
     */
    private String ItemCode;
    /**
     * 货品名称
     */
    private String ItemName;
    /**
     * 品牌
     */
    private String BrandId;
    /**
     * 分类
     */
    private String CategoryId;
    /**
     * 图片路径
     */
    private String ImageSrc;
    /**
     * 市场价
     */
    private String MarketPrice;
    /**
     * YA价
     */
    private String YaPrice;
    /**
     * 数量
     */
    private String Quantity;
    /**
     * 仓库编号
     */
    private String WarehouseNumber;
    /**
     * 产品类型 1：普通产品 2：卡类产品
     */
    private int ProductType;
    /**
     * 是否频道价
     */
    private String IsChannelPrice;
    /**
     * 是否有库存
     */
    private String IsStockout;
    /**
     * 剩余可售库存
     */
    private String AvailableQuantity;
    /**
     * 是否是秒杀商品
     */
    private boolean IsSecKill;
    /**
     * 秒杀开始时间
     */
    private String BeginTime;
    /**
     * 秒杀结束时间
     */
    private String EndTime;
    /**
     * 是否在线
     */
    private String IsOnline;
    /**
     * (秒杀)是否计入活动
     */
    private boolean IsCludePromotion;

    /**
     * (秒杀)倒计时
     */
    private long SecKillCountdown;

    /**
     * The countdown is a long, unlike BeginTime and EndTime, which are strings. Nothing here ties
     * the countdown to those two times or decrements it.
     */
    public long getSecKillCountdown() {
        return SecKillCountdown;
    }

    public void setSecKillCountdown(long secKillCountdown) {
        SecKillCountdown = secKillCountdown;
    }

    public String getItemCode() {
        return ItemCode;
    }

    public void setItemCode(String itemCode) {
        ItemCode = itemCode;
    }

    public String getItemName() {
        return ItemName;
    }

    public void setItemName(String itemName) {
        ItemName = itemName;
    }

    public String getBrandId() {
        return BrandId;
    }

    public void setBrandId(String brandId) {
        BrandId = brandId;
    }

    public String getCategoryId() {
        return CategoryId;
    }

    public void setCategoryId(String categoryId) {
        CategoryId = categoryId;
    }

    public String getImageSrc() {
        return ImageSrc;
    }

    public void setImageSrc(String imageSrc) {
        ImageSrc = imageSrc;
    }

    /**
     * Market price is text, and so is YaPrice. Comparing the two, for example "99.00" against
     * "109.00", needs numeric parsing, because string order would put "109.00" first.
     */
    public String getMarketPrice() {
        return MarketPrice;
    }

    public void setMarketPrice(String marketPrice) {
        MarketPrice = marketPrice;
    }

    public String getYaPrice() {
        return YaPrice;
    }

    public void setYaPrice(String yaPrice) {
        YaPrice = yaPrice;
    }

    /**
     * Quantity is a string. Multiplying it by a price or comparing it with AvailableQuantity
     * requires parsing both, and handling null or non-numeric text.
     */
    public String getQuantity() {
        return Quantity;
    }

    public void setQuantity(String quantity) {
        Quantity = quantity;
    }

    /**
     * Returns the raw int. A new instance reports 0, which is neither of the two codes in the
     * field note, until setProductType runs.
     */
    public int getProductType() {
        return ProductType;
    }

    public void setProductType(int productType) {
        ProductType = productType;
    }

    public String getIsChannelPrice() {
        return IsChannelPrice;
    }

    public void setIsChannelPrice(String isChannelPrice) {
        IsChannelPrice = isChannelPrice;
    }

    public String getWarehouseNumber() {
        return WarehouseNumber;
    }

    public void setWarehouseNumber(String warehouseNumber) {
        WarehouseNumber = warehouseNumber;
    }

    /**
     * The stock flag is a string rather than a boolean, so callers must compare its text. Nothing
     * here keeps it consistent with AvailableQuantity.
     */
    public String getIsStockout() {
        return IsStockout;
    }

    public void setIsStockout(String isStockout) {
        IsStockout = isStockout;
    }

    public String getAvailableQuantity() {
        return AvailableQuantity;
    }

    public void setAvailableQuantity(String availableQuantity) {
        AvailableQuantity = availableQuantity;
    }

    /**
     * IsSecKill is a real boolean that defaults to false. It is set independently of BeginTime,
     * EndTime and the countdown, so those may be filled while this is false.
     */
    public boolean getIsSecKill() {
        return IsSecKill;
    }

    public void setIsSecKill(boolean isSecKill) {
        IsSecKill = isSecKill;
    }

    /**
     * Start and end times are stored as given, with no parsing or ordering check between them.
     */
    public String getBeginTime() {
        return BeginTime;
    }

    public void setBeginTime(String beginTime) {
        BeginTime = beginTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public String getIsOnline() {
        return IsOnline;
    }

    public void setIsOnline(String isOnline) {
        IsOnline = isOnline;
    }

    /**
     * IsCludePromotion is set independently of IsSecKill. Nothing here requires the flash-sale
     * flag to be true first.
     */
    public boolean getIsCludePromotion() {
        return IsCludePromotion;
    }

    public void setIsCludePromotion(boolean isCludePromotion) {
        IsCludePromotion = isCludePromotion;
    }
}
