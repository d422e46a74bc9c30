/*
 * Order-confirmation actions cover picking a company name, a receipt or coupon section, a coupon,
 * and a payment method.
 */
package com.ya.apple.mall.callback;

import com.ya.apple.mall.models.pojo.OrderCouponInfor;

public interface OrderConfirmCallback {
    void choiceCompanyName(String companyName);

    void choiceReceiptOrCoupon(Type type);

    void choiceCoupon(OrderCouponInfor.ResultEntity couponInfo);

    void pay(Type type);

    /**
     * One enum serves both choiceReceiptOrCoupon and pay.
     */
    enum Type {Receipt, Coupon, AliPay, HaiwaiAlipay, COD, CHOICE_ADDRESS, WeiXin}
}
