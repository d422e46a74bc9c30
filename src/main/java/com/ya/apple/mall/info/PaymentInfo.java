/*
 * Holds what a payment step needs: order number, payment-type code and name, encrypted parameter
 * text and return address. Every value is a string set and read through plain accessors with no
 * checks.
 */
package com.ya.apple.mall.info;

public class PaymentInfo {
    //SoNumber	string	订单提交成功后所返回的订单单号
    private String SoNumber;
    //PaymentType	string	支付方式 ALIWEAP：支付宝，UNSCAN:银联，WECHAT:微信
    private String PaymentType;
    //PaymentEncryptParam	string	支付所需要的加密参数
    private String PaymentEncryptParam;
    //ReturnUrl	string	支付成功后返回地址
    private String ReturnUrl;
    // 支付方式名称
    private String PaymentTypeName;

    public String getPaymentTypeName() {
        return PaymentTypeName;
    }

    public void setPaymentTypeName(String paymentTypeName) {
        PaymentTypeName = paymentTypeName;
    }

    /**
     * The encrypted parameter is stored and returned unchanged. This class neither builds nor
     * decodes it.
     */
    public String getPaymentEncryptParam() {
        return PaymentEncryptParam;
    }

    public void setPaymentEncryptParam(String paymentEncryptParam) {
        PaymentEncryptParam = paymentEncryptParam;
    }

    public String getSoNumber() {
        return SoNumber;
    }

    public void setSoNumber(String soNumber) {
        SoNumber = soNumber;
    }

    public String getReturnUrl() {
        return ReturnUrl;
    }

    public void setReturnUrl(String returnUrl) {
        ReturnUrl = returnUrl;
    }

    public String getPaymentType() {
        return PaymentType;
    }

    public void setPaymentType(String paymentType) {
        PaymentType = paymentType;
    }
}
