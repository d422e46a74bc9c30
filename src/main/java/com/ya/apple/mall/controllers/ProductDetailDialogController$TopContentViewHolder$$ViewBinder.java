/*
 * Attaches the name and price text views of the dialog's header row to its holder, so bindData can
 * write the current item's name and price. Each lookup is required and fails with the quoted field
 * description if the id is missing from the header layout. unbind() nulls both fields.
 */
package com.ya.apple.mall.controllers;

import android.view.View;

import butterknife.ButterKnife;

import com.ya.apple.mall.R;

public class ProductDetailDialogController$TopContentViewHolder$$ViewBinder<T extends ProductDetailDialogController.TopContentViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.product_detail_specifications_name, "field 'productDetailSpecificationsName'");
        target.productDetailSpecificationsName = finder.castView(view, R.id.product_detail_specifications_name, "field 'productDetailSpecificationsName'");
        view = finder.findRequiredView(source, R.id.product_detail_specifications_price, "field 'productDetailSpecificationsPrice'");
        target.productDetailSpecificationsPrice = finder.castView(view, R.id.product_detail_specifications_price, "field 'productDetailSpecificationsPrice'");
    }

    @Override public void unbind(T target) {
        target.productDetailSpecificationsName = null;
        target.productDetailSpecificationsPrice = null;
    }
}
