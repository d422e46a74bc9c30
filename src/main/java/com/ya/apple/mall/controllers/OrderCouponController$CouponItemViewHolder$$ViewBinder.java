/*
 * Binds a CouponItemViewHolder's four text views and its row container from the item layout, and
 * routes clicks on the container to the holder's onClick. findRequiredView fails when an id is
 * absent, so the item layout must contain all five ids. unbind nulls each field that bind set but
 * leaves the click listener attached to the view.
 */
package com.ya.apple.mall.controllers;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ya.apple.mall.R;

public class OrderCouponController$CouponItemViewHolder$$ViewBinder<T extends OrderCouponController.CouponItemViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.couponAmountTv = finder.castView((View) finder.findRequiredView(source, R.id.coupon_amount_tv, "field 'couponAmountTv'"), R.id.coupon_amount_tv, "field 'couponAmountTv'");
        target.couponMeetCountTv = finder.castView((View) finder.findRequiredView(source, R.id.coupon_meetCount_tv, "field 'couponMeetCountTv'"), R.id.coupon_meetCount_tv, "field 'couponMeetCountTv'");
        target.couponDescriptionTv = finder.castView((View) finder.findRequiredView(source, R.id.coupon_description_tv, "field 'couponDescriptionTv'"), R.id.coupon_description_tv, "field 'couponDescriptionTv'");
        target.couponDateTv = finder.castView((View) finder.findRequiredView(source, R.id.coupon_date_tv, "field 'couponDateTv'"), R.id.coupon_date_tv, "field 'couponDateTv'");
        View view;
        // One lookup serves both the couponItemRl field and the click listener, which is why the
        // description names both.
        view = (View) finder.findRequiredView(source, R.id.coupon_item_rl, "field 'couponItemRl' and method 'onClick'");
        target.couponItemRl = finder.castView(view, R.id.coupon_item_rl, "field 'couponItemRl'");
        // The holder's onClick reads the coupon last passed to bindData, so a click reports
        // whichever coupon currently occupies this recycled row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override public void unbind(T target) {
        target.couponAmountTv = null;
        target.couponMeetCountTv = null;
        target.couponDescriptionTv = null;
        target.couponDateTv = null;
        target.couponItemRl = null;
    }
}
