/*
 * Wires a product tile: bind looks up its image, name, price and old price by id into the holder's
 * fields and attaches a click listener to the tile container, which has no field of its own;
 * unbind nulls the four fields.
 */
package com.ya.apple.mall.controllers;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ya.apple.mall.R;

public class MallController$OperationViewHolder$RecommendItemHolder$$ViewBinder<T extends MallController.OperationViewHolder.RecommendItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.productImg = finder.castView((View) finder.findRequiredView(source, R.id.product_img, "field 'productImg'"), R.id.product_img, "field 'productImg'");
    target.productName = finder.castView((View) finder.findRequiredView(source, R.id.product_name, "field 'productName'"), R.id.product_name, "field 'productName'");
    target.productPrice = finder.castView((View) finder.findRequiredView(source, R.id.product_price, "field 'productPrice'"), R.id.product_price, "field 'productPrice'");
    target.productOldPrice = finder.castView((View) finder.findRequiredView(source, R.id.product_old_price, "field 'productOldPrice'"), R.id.product_old_price, "field 'productOldPrice'");
    View view;
    // The container is looked up only for its listener, so a tap anywhere on it reaches the
    // holder's onClick after debouncing.
    view = (View) finder.findRequiredView(source, R.id.recommend_img_rl, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The container needs no clearing, since no field refers to it.
    target.productImg = null;
    target.productName = null;
    target.productPrice = null;
    target.productOldPrice = null;
  }
}
