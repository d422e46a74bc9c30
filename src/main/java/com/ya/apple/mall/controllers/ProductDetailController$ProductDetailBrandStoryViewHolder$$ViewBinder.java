/*
 * Binds a ProductDetailBrandStoryViewHolder to its brand description view. It also routes clicks
 * on the enter-brand view to the holder's OnClick method through a debounced listener.
 */
package com.ya.apple.mall.controllers;

import android.view.View;

import butterknife.ButterKnife;

import com.ya.apple.mall.R;

public class ProductDetailController$ProductDetailBrandStoryViewHolder$$ViewBinder<T extends com.ya.apple.mall.controllers.ProductDetailController.ProductDetailBrandStoryViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.product_detail_brand_desc_tv, "field 'productDetailBrandDescTv'");
    target.productDetailBrandDescTv = finder.castView(view, R.id.product_detail_brand_desc_tv, "field 'productDetailBrandDescTv'");
    // This view is looked up only to attach the listener and is never stored in a field.
    view = finder.findRequiredView(source, R.id.product_detail_enter_brand_tv, "method 'OnClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          // The target here is OnClick, spelled with a capital O, not onClick. Renaming it in the
          // holder requires changing this call as well.
          target.OnClick(v);
        }
      });
  }

  /**
   * Only the description field is cleared, because the enter-brand view was never stored.
   */
  @Override public void unbind(T target) {
    target.productDetailBrandDescTv = null;
  }
}
