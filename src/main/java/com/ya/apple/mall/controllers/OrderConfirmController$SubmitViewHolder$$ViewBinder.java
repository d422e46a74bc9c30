/*
 * Stores tv_total_price in SubmitViewHolder and puts a debounced listener on tv_submit that calls
 * the no-argument onClick. unbind clears only tvTotalPrice.
 */
package com.ya.apple.mall.controllers;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ya.apple.mall.R;

public class OrderConfirmController$SubmitViewHolder$$ViewBinder<T extends OrderConfirmController.SubmitViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_total_price, "field 'tvTotalPrice'");
        target.tvTotalPrice = finder.castView(view, R.id.tv_total_price, "field 'tvTotalPrice'");
        // tv_submit has no field in the holder, so it is looked up only to attach the listener and
        // is not cleared on unbind.
        view = finder.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.tvTotalPrice = null;
    }
}
