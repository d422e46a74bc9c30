/*
 * Passes the id of the product being removed from the cart.
 */
package com.ya.apple.mall.callback;

public interface CartDelProductListener {
    void onDelProduct(String productId);
}
