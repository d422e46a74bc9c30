/*
 * Looks up the divider, photo, title, price, count and tax text views of a product row in source
 * and stores them in ProductListViewHolder. unbind sets all six back to null.
 */
package com.ya.apple.mall.controllers;

import android.view.View;

import butterknife.ButterKnife;

import com.ya.apple.mall.R;

public class OrderConfirmController$ProductListViewHolder$$ViewBinder<T extends OrderConfirmController.ProductListViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.v_line, "field 'vLine'");
        // vLine is declared as a plain View, so the found view is stored directly with no castView
        // step.
        target.vLine = view;
        view = finder.findRequiredView(source, R.id.iv_product_photo, "field 'ivProductPhoto'");
        target.ivProductPhoto = finder.castView(view, R.id.iv_product_photo, "field 'ivProductPhoto'");
        view = finder.findRequiredView(source, R.id.tv_product_title, "field 'tvProductTitle'");
        target.tvProductTitle = finder.castView(view, R.id.tv_product_title, "field 'tvProductTitle'");
        view = finder.findRequiredView(source, R.id.tv_product_price, "field 'tvProductPrice'");
        target.tvProductPrice = finder.castView(view, R.id.tv_product_price, "field 'tvProductPrice'");
        view = finder.findRequiredView(source, R.id.tv_product_count, "field 'tvProductCount'");
        target.tvProductCount = finder.castView(view, R.id.tv_product_count, "field 'tvProductCount'");
        // tvTaxdescription must exist even in rows for items without tax info, because
        // findRequiredView throws when it is absent and bindData only hides it.
        view = finder.findRequiredView(source, R.id.tv_tax_description, "field 'tvTaxdescription'");
        target.tvTaxdescription = finder.castView(view, R.id.tv_tax_description, "field 'tvTaxdescription'");
    }

    @Override
    public void unbind(T target) {
        target.vLine = null;
        target.ivProductPhoto = null;
        target.tvProductTitle = null;
        target.tvProductPrice = null;
        target.tvProductCount = null;
        target.tvTaxdescription = null;
    }
}
