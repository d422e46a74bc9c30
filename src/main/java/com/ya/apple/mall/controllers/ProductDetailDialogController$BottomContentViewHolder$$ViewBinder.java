/*
 * Binds the quantity row of the product dialog. It stores the quantity text view in the holder and
 * routes clicks on the decrement and increment views to the holder's onClick, which tells them
 * apart by view id. unbind() clears only the text view field, since the two buttons are reached
 * solely through their listeners.
 */
package com.ya.apple.mall.controllers;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ya.apple.mall.R;

public class ProductDetailDialogController$BottomContentViewHolder$$ViewBinder<T extends ProductDetailDialogController.BottomContentViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.product_detail_secifications_num, "field 'productDetailSecificationsNum'");
        target.productDetailSecificationsNum = finder.castView(view, R.id.product_detail_secifications_num, "field 'productDetailSecificationsNum'");
        // The cut and add views get no field; their only link to the holder is this listener.
        view = finder.findRequiredView(source, R.id.product_detail_secifications_cut, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClick(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.product_detail_secifications_add, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClick(p0);
          }
        });
    }

    @Override public void unbind(T target) {
        target.productDetailSecificationsNum = null;
    }
}
