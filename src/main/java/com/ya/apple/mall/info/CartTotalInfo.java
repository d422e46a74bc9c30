/*
 * Holds a cart's total amount and quantity as two strings, Serializable, with no parsing or
 * summing of its own.
 */
package com.ya.apple.mall.info;

import java.io.Serializable;

public class CartTotalInfo implements Serializable {
    private String Amount;
    private String Qty;

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public String getQty() {
        return Qty;
    }

    public void setQty(String qty) {
        Qty = qty;
    }
}
