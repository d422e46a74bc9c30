/*
 * Mutable data holder for an order-confirmation view. It groups a delivery address, the seller's
 * item list, the payment-method list, coupon and invoice choices, and an OrderConfirmTotalInfo of
 * amounts. Each private field is read and written only through its own getter and setter, with no
 * checks, defaults or derived values. Fields therefore stay null, false or 0 until a setter runs.
 * Lists are kept as the very reference passed in, so later changes to that list show through the
 * getter.
 */
package com.ya.apple.mall.info;

import com.ya.apple.mall.models.pojo.OrderConfirmInfor.PaymentListEntity;

import java.util.List;

public class OrderConfirmInfo {
    /**
     * 收货地址
     */
    private AddressInfo Adddress;
    /**
     * 卖家商品清单
     */
    private List<OrderConfirmItemInfo> ItemList;
    /**
     * 订单支付方式类别。包括货到付款和在线支付
     */
    private List<PaymentListEntity> PaymentList;
    /**
     * 可用的优惠券数量
     */
    private int CanUseCouponCount;
    /**
     * 已用优惠券金额
     */
    private String UsedCouponAmount;
    /**
     * 是否可见货到付款
     */
    private boolean CanCOD;
    /**
     * 订单金额
     */
    private OrderConfirmTotalInfo Total;
    /**
     * 优惠券id
     */
    private String CouponId;
    /**
     * 是否使用优惠券
     */
    private boolean IsUseCoupon;


    /**
     * 是否使用发票
     */
    private boolean IsUseReceipt;
    /**
     * 发票信息
     */
    private String ReceiptInfo;
    /**
     * 发票类型(0:普通发票 1:增值税发票)
     */
    private String ReceiptType;
    /**
     * 支付提示词
     */
    private String PaymentTip;
    /**
     * 是否需要实名认证
     */
    private boolean IsNeedIdentity;

    public AddressInfo getAdddress() {
        return Adddress;
    }

    public void setAdddress(AddressInfo adddress) {
        Adddress = adddress;
    }

    /**
     * Returns the stored list itself, which may be null or empty. Nothing here copies it or checks
     * its size.
     */
    public List<OrderConfirmItemInfo> getItemList() {
        return ItemList;
    }

    public void setItemList(List<OrderConfirmItemInfo> itemList) {
        ItemList = itemList;
    }

    /**
     * Entries come from the PaymentListEntity type in the models.pojo package. This class only
     * holds the list and never filters it by the CanCOD flag.
     */
    public List<PaymentListEntity> getPaymentList() {
        return PaymentList;
    }

    public void setPaymentList(List<PaymentListEntity> paymentList) {
        PaymentList = paymentList;
    }

    public int getCanUseCouponCount() {
        return CanUseCouponCount;
    }

    public void setCanUseCouponCount(int canUseCouponCount) {
        CanUseCouponCount = canUseCouponCount;
    }

    /**
     * The amount is kept as text and nothing here parses it. Callers that compute with it must
     * parse it themselves and cope with null.
     */
    public String getUsedCouponAmount() {
        return UsedCouponAmount;
    }

    public void setUsedCouponAmount(String usedCouponAmount) {
        UsedCouponAmount = usedCouponAmount;
    }

    /**
     * getCanCOD and isCanCOD both return the same CanCOD field, and setCanCOD is the only writer.
     */
    public boolean getCanCOD() {
        return CanCOD;
    }

    public void setCanCOD(boolean canCOD) {
        CanCOD = canCOD;
    }

    public OrderConfirmTotalInfo getTotal() {
        return Total;
    }

    public void setTotal(OrderConfirmTotalInfo total) {
        Total = total;
    }

    public String getReceiptInfo() {
        return ReceiptInfo;
    }

    public void setReceiptInfo(String receiptInfo) {
        ReceiptInfo = receiptInfo;
    }

    public String getCouponId() {
        return CouponId;
    }

    public void setCouponId(String couponId) {
        CouponId = couponId;
    }

    /**
     * Reads IsUseCoupon. Under JavaBeans naming this pair exposes a property called useCoupon, so
     * name-based mapping sees that name rather than the field name.
     */
    public boolean isUseCoupon() {
        return IsUseCoupon;
    }

    public void setUseCoupon(boolean useCoupon) {
        IsUseCoupon = useCoupon;
    }

    public boolean isCanCOD() {
        return CanCOD;
    }

    public boolean isUseReceipt() {
        return IsUseReceipt;
    }

    public void setUseReceipt(boolean useReceipt) {
        IsUseReceipt = useReceipt;
    }

    public String getReceiptType() {
        return ReceiptType;
    }

    /**
     * The type is stored as a free string. No check limits it to the two codes listed on the
     * field.
     */
    public void setReceiptType(String receiptType) {
        ReceiptType = receiptType;
    }

    public String getPaymentTip() {
        return PaymentTip;
    }

    public void setPaymentTip(String paymentTip) {
        PaymentTip = paymentTip;
    }

    public boolean getIsNeedIdentity() {
        return IsNeedIdentity;
    }

    public void setIsNeedIdentity(boolean isNeedIdentity) {
        IsNeedIdentity = isNeedIdentity;
    }
}
