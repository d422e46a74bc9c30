/*
 * One callback serves both purchase and add-to-cart, and Type tells which was chosen.
 */
package com.ya.apple.mall.callback;

/**
 * 购买或加入购物车的监听
 */
public interface BuyOrAddCartListener {
    void onBuyOrAddCart(Type type, String productId);

    enum Type{BUY, ADD_CART}
}
