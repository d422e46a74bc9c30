/*
 * Connects ProductDetailDialogController's annotated fields and click handler to views in its
 * inflated layout. bind() looks up each view by resource id and casts it into the target field.
 * For the close and buy views it also installs a listener that forwards clicks to target.onClick.
 * unbind() clears the three fields so the fragment stops holding its views, but the listeners stay
 * on the views themselves.
 */
package com.ya.apple.mall.controllers;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ya.apple.mall.R;

public class ProductDetailDialogController$$ViewBinder<T extends ProductDetailDialogController> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the id is absent, so the layout
        // must contain all three views.
        view = finder.findRequiredView(source, R.id.product_detail_specifications_close, "field 'productDetailSpecificationsClose' and method 'onClick'");
        target.productDetailSpecificationsClose = finder.castView(view, R.id.product_detail_specifications_close, "field 'productDetailSpecificationsClose'");
        // The debouncing listener drops a second click that arrives before it re-enables itself,
        // so rapid taps on close or buy reach onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClick(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.product_detail_specifications_recyclerview, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.product_detail_specifications_recyclerview, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.product_detail_secifications_buy, "field 'productDetailSecificationsBuy' and method 'onClick'");
        target.productDetailSecificationsBuy = finder.castView(view, R.id.product_detail_secifications_buy, "field 'productDetailSecificationsBuy'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClick(p0);
          }
        });
    }

    @Override public void unbind(T target) {
        target.productDetailSpecificationsClose = null;
        target.recyclerView = null;
        target.productDetailSecificationsBuy = null;
    }
}
