/*
 * Connects an OrderCouponController to its inflated views. bind finds the coupon list and the
 * exchange button in source, stores the list in the target, and forwards button clicks to
 * target.onClick. unbind clears only the list field.
 */
package com.ya.apple.mall.controllers;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ya.apple.mall.R;

public class OrderCouponController$$ViewBinder<T extends OrderCouponController> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.recyclerView = finder.castView((View) finder.findRequiredView(source, R.id.coupon_list_rv, "field 'recyclerView'"), R.id.coupon_list_rv, "field 'recyclerView'");
        View view;
        view = (View) finder.findRequiredView(source, R.id.coupon_exchange_bt, "method 'onClick'");
        // The debouncing listener drops a click that arrives while an earlier one is still being
        // handled, so one quick double tap produces a single onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override public void unbind(T target) {
        target.recyclerView = null;
    }
}
