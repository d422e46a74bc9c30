/*
 * Fills MoneyTotalViewHolder's four price text fields from required views in source, and unbind
 * sets them back to null.
 */
package com.ya.apple.mall.controllers;

import android.view.View;

import butterknife.ButterKnife;

import com.ya.apple.mall.R;

public class OrderConfirmController$MoneyTotalViewHolder$$ViewBinder<T extends OrderConfirmController.MoneyTotalViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The SubmitViewHolder binder also looks up tv_total_price, but each binder searches only
        // its own source view, so the two never collide.
        view = finder.findRequiredView(source, R.id.tv_total_price, "field 'tvTotalPrice'");
        target.tvTotalPrice = finder.castView(view, R.id.tv_total_price, "field 'tvTotalPrice'");
        view = finder.findRequiredView(source, R.id.tv_traffic_price, "field 'tvTrafficPrice'");
        target.tvTrafficPrice = finder.castView(view, R.id.tv_traffic_price, "field 'tvTrafficPrice'");
        view = finder.findRequiredView(source, R.id.tv_discout_price, "field 'tvDiscoutPrice'");
        target.tvDiscoutPrice = finder.castView(view, R.id.tv_discout_price, "field 'tvDiscoutPrice'");
        // The id is tv_tax_price but the field is tvTaxprice; the quoted description names the
        // field so that a missing view is reported against it.
        view = finder.findRequiredView(source, R.id.tv_tax_price, "field 'tvTaxprice'");
        target.tvTaxprice = finder.castView(view, R.id.tv_tax_price, "field 'tvTaxprice'");
    }

    @Override
    public void unbind(T target) {
        target.tvTotalPrice = null;
        target.tvTrafficPrice = null;
        target.tvDiscoutPrice = null;
        target.tvTaxprice = null;
    }
}
