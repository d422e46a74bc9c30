/*
 * Binds the controller's two views: bind looks up the recycler view and the total bar in source
 * and casts them into the target's fields, and fails if either id is missing. unbind clears both
 * fields so the views are no longer held.
 */
package com.ya.apple.mall.controllers;

import android.view.View;

import butterknife.ButterKnife;

import com.ya.apple.mall.R;

public class OrderConfirmController$$ViewBinder<T extends OrderConfirmController> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.sire_recyclerview, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.sire_recyclerview, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.ll_total_bar, "field 'llTotalbar'");
        target.llTotalbar = finder.castView(view, R.id.ll_total_bar, "field 'llTotalbar'");
    }

    @Override
    public void unbind(T target) {
        target.recyclerView = null;
        target.llTotalbar = null;
    }
}
