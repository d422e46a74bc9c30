/*
 * Connects the login text in a LoginBarViewHolder row to the holder's onClick through a debounced
 * listener; no view fields are stored, so unbind has nothing to clear.
 */
package com.ya.apple.mall.controllers;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ya.apple.mall.R;

/**
 * Generate by butterknife,Do not change code
 */
public class ShoppingCartController$LoginBarViewHolder$$ViewBinder<T extends ShoppingCartController.LoginBarViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Throws if the login bar layout has no tv_login view.
        view = (View) finder.findRequiredView(source, R.id.tv_login, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
    }
}
