/*
 * Looks up the required ll_activity_dynamic view and casts it into dynamicPrdouctActivityLayout,
 * failing if the inflated row has no such view. unbind clears that field again.
 */
package com.ya.apple.mall.controllers;

import android.view.View;

import butterknife.ButterKnife;

import com.ya.apple.mall.R;

public class OrderConfirmController$ConsumeActivtyViewHolder$$ViewBinder<T extends OrderConfirmController.ConsumeActivtyViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_activity_dynamic, "field 'dynamicPrdouctActivityLayout'");
        target.dynamicPrdouctActivityLayout = finder.castView(view, R.id.ll_activity_dynamic, "field 'dynamicPrdouctActivityLayout'");
    }

    @Override
    public void unbind(T target) {
        target.dynamicPrdouctActivityLayout = null;
    }
}
