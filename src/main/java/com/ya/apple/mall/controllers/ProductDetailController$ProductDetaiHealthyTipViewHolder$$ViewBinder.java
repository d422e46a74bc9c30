/*
 * Binds a ProductDetaiHealthyTipViewHolder to four views by id. The two tip views are stored as
 * plain Views, and the title and tip text are cast to their field types. No listeners are
 * installed, and unbind nulls all four fields.
 */
package com.ya.apple.mall.controllers;

import android.view.View;

import butterknife.ButterKnife;

import com.ya.apple.mall.R;

public class ProductDetailController$ProductDetaiHealthyTipViewHolder$$ViewBinder<T extends com.ya.apple.mall.controllers.ProductDetailController.ProductDetaiHealthyTipViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.product_detail_healthy_tip_one, "field 'productDetailHealthyTipOne'");
    // The found view goes straight into the field without castView, so the field's declared type
    // must accept a plain View.
    target.productDetailHealthyTipOne = view;
    view = finder.findRequiredView(source, R.id.product_detail_healthy_tip_two, "field 'productDetailHealthyTipTwo'");
    target.productDetailHealthyTipTwo = view;
    view = finder.findRequiredView(source, R.id.product_detail_healthy_title, "field 'productDetailHealthyTitle'");
    // castView converts the found View to the field's declared type, which is how this title field
    // gets its more specific view type.
    target.productDetailHealthyTitle = finder.castView(view, R.id.product_detail_healthy_title, "field 'productDetailHealthyTitle'");
    view = finder.findRequiredView(source, R.id.product_detail_healthy_tip_tv, "field 'productDetailHealthyTipTv'");
    target.productDetailHealthyTipTv = finder.castView(view, R.id.product_detail_healthy_tip_tv, "field 'productDetailHealthyTipTv'");
  }

  /**
   * unbind nulls every field that bind set, so no lookup result from bind is kept after this.
   */
  @Override public void unbind(T target) {
    target.productDetailHealthyTipOne = null;
    target.productDetailHealthyTipTwo = null;
    target.productDetailHealthyTitle = null;
    target.productDetailHealthyTipTv = null;
  }
}
