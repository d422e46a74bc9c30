/*
 * Reports a product's new cart quantity along with its product id.
 */
package com.ya.apple.mall.callback;

public interface CartCountChangeListener {
    void onCountChanged(int newCount, String productId);
}
