/*
 * Reports the index of the newly selected pager item to its listener.
 */
package com.ya.apple.mall.callback;

public interface BrandViewPagerItemChangeListener {
    public void onSelectionItemChanged(int currentSelectItem);
}
