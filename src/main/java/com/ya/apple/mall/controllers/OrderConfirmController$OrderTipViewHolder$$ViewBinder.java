/*
 * Casts the required tv_order_tip_text view into tvOrderTipText, which bindData later fills with
 * the tip string, and unbind clears that field.
 */
package com.ya.apple.mall.controllers;

import android.view.View;

import butterknife.ButterKnife;

import com.ya.apple.mall.R;

public class OrderConfirmController$OrderTipViewHolder$$ViewBinder<T extends OrderConfirmController.OrderTipViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_order_tip_text, "field 'tvOrderTipText'");
        target.tvOrderTipText = finder.castView(view, R.id.tv_order_tip_text, "field 'tvOrderTipText'");
    }

    @Override
    public void unbind(T target) {
        target.tvOrderTipText = null;
    }
}
