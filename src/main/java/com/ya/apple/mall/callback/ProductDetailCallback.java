/*
 * Requests a purchase of the given recommended product.
 */
package com.ya.apple.mall.callback;

import com.ya.apple.mall.info.RecommendProductInfo;

public interface ProductDetailCallback {
    void toBuy(RecommendProductInfo recommendProductInfo);
}
