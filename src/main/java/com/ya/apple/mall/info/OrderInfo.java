/*
 * Request-side holder for starting a payment: a payment-type code, a return URL and an
 * order-number string. The order-number string may carry several numbers joined by commas. It is
 * stored as one string and never split or checked here.
 */
package com.ya.apple.mall.info;

public class OrderInfo {

    // 支付方式 ALIWEAPP支付宝，UNSCAN银联，WECHAT:微信
    private String PaymentType;
    // 支付成功后跳转页
    private String ReturnUrl;
    // 订单单号（支持多单单号填写，使用逗号分隔）
    private String OrderNumber;

    public String getPaymentType() {
        return PaymentType;
    }

    public void setPaymentType(String paymentType) {
        PaymentType = paymentType;
    }

    public String getReturnUrl() {
        return ReturnUrl;
    }

    public void setReturnUrl(String returnUrl) {
        ReturnUrl = returnUrl;
    }

    public String getOrderNumber() {
        return OrderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        OrderNumber = orderNumber;
    }
}
