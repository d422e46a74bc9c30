/*
 * Binds a BannerViewHolder to its row views by id. bind fills three fields and sends clicks on the
 * top image to the holder's onClick through a debounced listener. unbind clears all three fields.
 * A row layout without any one of these ids makes bind fail when the holder is created.
 */
package com.ya.apple.mall.controllers;

import android.view.View;

import butterknife.ButterKnife;

import com.ya.apple.mall.R;

public class ProductDetailController$BannerViewHolder$$ViewBinder<T extends com.ya.apple.mall.controllers.ProductDetailController.BannerViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rollview_viewpager, "field 'rollviewViewpager'");
    target.rollviewViewpager = finder.castView(view, R.id.rollview_viewpager, "field 'rollviewViewpager'");
    // The top image is the only view in this holder that reacts to clicks, so it is the only view
    // whose lookup names both a field and a method.
    view = finder.findRequiredView(source, R.id.product_detail_top_img, "field 'productDetailTopImg' and method 'onClick'");
    target.productDetailTopImg = finder.castView(view, R.id.product_detail_top_img, "field 'productDetailTopImg'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.product_detail_point_ll, "field 'productDetailPointLl'");
    target.productDetailPointLl = finder.castView(view, R.id.product_detail_point_ll, "field 'productDetailPointLl'");
  }

  /**
   * The listener on the top image is left in place, so clicks after unbind still call onClick on
   * this holder.
   */
  @Override public void unbind(T target) {
    target.rollviewViewpager = null;
    target.productDetailTopImg = null;
    target.productDetailPointLl = null;
  }
}
