package com.ya.apple.mall.Holder;

import android.view.View;

/**
 * The row shown instead of coupons when there are none.
 */
public class CouponListEmptyViewHolder extends CouponListViewHolder {

    /**
     * Subclasses CouponListViewHolder so it can be returned wherever that type is expected.
     */
    public CouponListEmptyViewHolder(View itemView) {
        super(itemView);
    }
}
