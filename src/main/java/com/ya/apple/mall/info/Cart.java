/*
 * Holds a cart id and its quantity, the quantity kept as a string that callers must parse before
 * counting with it.
 */
package com.ya.apple.mall.info;

public class Cart {
    private String CartId;
    private String CartQty;

    public String getCartQty() {
        return CartQty;
    }

    public void setCartQty(String cartQty) {
        CartQty = cartQty;
    }

    public String getCartId() {
        return CartId;
    }

    public void setCartId(String cartId) {
        CartId = cartId;
    }
}
