/*
 * Gathers a cart's state: its id, a list of sold-out items, a list of regular product items, a
 * CartTotalInfo total and an IsAll flag. Each field is set on its own, so nothing here keeps the
 * total in step with the lists or IsAll in step with each item's own selection flag.
 */
package com.ya.apple.mall.info;

import java.util.List;

public class CartInfo {
    private String CartId;
    private List<CartSaleOutProductInfo> cartSaleOutProductInfos;
    private List<CartProductInfo> cartProductInfos;
    private CartTotalInfo Total;
    private boolean IsAll;

    public String getCartId() {
        return CartId;
    }

    public void setCartId(String cartId) {
        CartId = cartId;
    }

    public List<CartSaleOutProductInfo> getCartSaleOutProductInfos() {
        return cartSaleOutProductInfos;
    }

    public void setCartSaleOutProductInfos(List<CartSaleOutProductInfo> cartSaleOutProductInfos) {
        this.cartSaleOutProductInfos = cartSaleOutProductInfos;
    }

    public List<CartProductInfo> getCartProductInfos() {
        return cartProductInfos;
    }

    public void setCartProductInfos(List<CartProductInfo> cartProductInfos) {
        this.cartProductInfos = cartProductInfos;
    }

    public CartTotalInfo getTotal() {
        return Total;
    }

    public void setTotal(CartTotalInfo total) {
        Total = total;
    }

    public boolean isAll() {
        return IsAll;
    }

    /**
     * The setter carries the Is prefix while the getter is isAll; both work on the same field.
     */
    public void setIsAll(boolean isAll) {
        IsAll = isAll;
    }
}
