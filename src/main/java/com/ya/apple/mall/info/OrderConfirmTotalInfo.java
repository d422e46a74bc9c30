/*
 * Holds the money summary of an order confirmation: original amount, currency amount, reduction,
 * shipping fee and amount to pay. All five values are strings with plain getters and setters.
 * Nothing here computes ShouldPay from the others, so any consistency between them depends on
 * whoever fills the object.
 */
package com.ya.apple.mall.info;

public class OrderConfirmTotalInfo {
    /**
     * 商品原价金额
     */
    private String Amount;
    /**
     * YA币金额
     */
    private String YaAmount;
    /**
     * 减免金额
     */
    private String ReduceAmount;
    /**
     * 物流运费金额
     */
    private String ShippingFee;
    /**
     * 需要支付的金额
     */
    private String ShouldPay;

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public String getYaAmount() {
        return YaAmount;
    }

    public void setYaAmount(String yaAmount) {
        YaAmount = yaAmount;
    }

    public String getReduceAmount() {
        return ReduceAmount;
    }

    public void setReduceAmount(String reduceAmount) {
        ReduceAmount = reduceAmount;
    }

    public String getShippingFee() {
        return ShippingFee;
    }

    public void setShippingFee(String shippingFee) {
        ShippingFee = shippingFee;
    }

    /**
     * Returned exactly as set. No sum of Amount, ShippingFee and ReduceAmount is checked against
     * it.
     */
    public String getShouldPay() {
        return ShouldPay;
    }

    public void setShouldPay(String shouldPay) {
        ShouldPay = shouldPay;
    }
}
