/*
 * Binds a ProductDetailCommdityViewHolder to three views by id: a description view, an image view
 * and a container. Only the container gets a debounced click listener, which calls the holder's
 * onClick. unbind nulls all three fields.
 */
package com.ya.apple.mall.controllers;

import android.view.View;

import butterknife.ButterKnife;

import com.ya.apple.mall.R;

public class ProductDetailController$ProductDetailCommdityViewHolder$$ViewBinder<T extends com.ya.apple.mall.controllers.ProductDetailController.ProductDetailCommdityViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.product_detail_commodity_desc_tv, "field 'productDetailCommodityDescTv'");
    target.productDetailCommodityDescTv = finder.castView(view, R.id.product_detail_commodity_desc_tv, "field 'productDetailCommodityDescTv'");
    view = finder.findRequiredView(source, R.id.product_detail_commodity_iv, "field 'productDetailCommodityIv'");
    target.productDetailCommodityIv = finder.castView(view, R.id.product_detail_commodity_iv, "field 'productDetailCommodityIv'");
    // The container is the clickable area of this row. Its lookup names both the field and the
    // method, so a missing id reports both uses in the error.
    view = finder.findRequiredView(source, R.id.product_detail_commodity_rl, "field 'product_detail_commodity_rl' and method 'onClick'");
    target.product_detail_commodity_rl = finder.castView(view, R.id.product_detail_commodity_rl, "field 'product_detail_commodity_rl'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
  }

  /**
   * The container keeps its click listener after unbind, so a late click still calls onClick on
   * this holder.
   */
  @Override public void unbind(T target) {
    target.productDetailCommodityDescTv = null;
    target.productDetailCommodityIv = null;
    target.product_detail_commodity_rl = null;
  }
}
