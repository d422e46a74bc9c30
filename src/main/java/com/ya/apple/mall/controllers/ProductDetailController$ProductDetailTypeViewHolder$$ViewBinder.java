/*
 * Stores the description and flag text views of a product type row in the holder and nulls both on
 * unbind. bind needs a view tree that contains both ids.
 */
package com.ya.apple.mall.controllers;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ya.apple.mall.R;

public class ProductDetailController$ProductDetailTypeViewHolder$$ViewBinder<T extends com.ya.apple.mall.controllers.ProductDetailController.ProductDetailTypeViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.product_detail_type_desc_tv, "field 'productDetailTypeDescTv'");
    target.productDetailTypeDescTv = finder.<TextView>castView(view, R.id.product_detail_type_desc_tv, "field 'productDetailTypeDescTv'");
    // If the layout uses another widget class at this id, castView reports the mismatch using the
    // quoted field name.
    view = finder.findRequiredView(source, R.id.product_detail_type_flag_tv, "field 'productDetailTypeFlagTv'");
    target.productDetailTypeFlagTv = finder.<TextView>castView(view, R.id.product_detail_type_flag_tv, "field 'productDetailTypeFlagTv'");
  }

  /**
   * Clears the two references in the order bind set them.
   */
  @Override public void unbind(T target) {
    target.productDetailTypeDescTv = null;
    target.productDetailTypeFlagTv = null;
  }
}
