/*
 * Binds the description text of a product specifications row and makes the surrounding layout
 * clickable. Clicks go to the holder's onClick with the clicked view. unbind clears only the text
 * field.
 */
package com.ya.apple.mall.controllers;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ya.apple.mall.R;

public class ProductDetailController$ProductDetailSpecificationsViewHolder$$ViewBinder<T extends com.ya.apple.mall.controllers.ProductDetailController.ProductDetailSpecificationsViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.product_detail_specifications_desc_tv, "field 'productDetailSpecificationsDescTv'");
    target.productDetailSpecificationsDescTv = finder.<TextView>castView(view, R.id.product_detail_specifications_desc_tv, "field 'productDetailSpecificationsDescTv'");
    // The click target is the enclosing layout rather than the text, so a tap anywhere in it
    // reaches onClick; target is final so the listener can call it later.
    view = finder.findRequiredView(source, R.id.product_detail_specifications_rl, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * The listener set in bind stays on the view and still references target.
   */
  @Override public void unbind(T target) {
    target.productDetailSpecificationsDescTv = null;
  }
}
