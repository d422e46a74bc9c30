/*
 * Attaches a click handler to one image of a product-detail row and forwards clicks to the
 * holder's onClick. No fields are stored, so unbind has nothing to clear.
 */
package com.ya.apple.mall.controllers;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ya.apple.mall.R;

public class ProductDetailController$ProductDetailRenZhengViewHolder$$ViewBinder<T extends com.ya.apple.mall.controllers.ProductDetailController.ProductDetailRenZhengViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookup is still required, so the layout must contain this id even though no field keeps
    // the view.
    view = finder.findRequiredView(source, R.id.product_detail_renzheng_iv, "method 'onClick'");
    // The debouncing listener drops taps that arrive before the previous one is handled, so a
    // rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override public void unbind(T target) {
  }
}
