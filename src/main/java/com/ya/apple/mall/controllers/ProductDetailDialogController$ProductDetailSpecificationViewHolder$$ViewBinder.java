/*
 * Fills a sale-property row holder with its title text view and with the radio group that later
 * receives one button per property value. Both views are required, so binding a row layout that
 * lacks either id fails here. unbind() nulls both fields.
 */
package com.ya.apple.mall.controllers;

import android.view.View;

import butterknife.ButterKnife;

import com.ya.apple.mall.R;

public class ProductDetailDialogController$ProductDetailSpecificationViewHolder$$ViewBinder<T extends ProductDetailDialogController.ProductDetailSpecificationViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.product_specifications_title, "field 'productSpecificationsTitle'");
        target.productSpecificationsTitle = finder.castView(view, R.id.product_specifications_title, "field 'productSpecificationsTitle'");
        view = finder.findRequiredView(source, R.id.procut_specification_item_item_ll, "field 'procutSpecificationItemItemLl'");
        target.procutSpecificationItemItemLl = finder.castView(view, R.id.procut_specification_item_item_ll, "field 'procutSpecificationItemItemLl'");
    }

    @Override public void unbind(T target) {
        target.productSpecificationsTitle = null;
        target.procutSpecificationItemItemLl = null;
    }
}
