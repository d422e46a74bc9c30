/*
 * Finds the single WebView of the product-detail web row and stores it in the holder; unbind drops
 * that reference.
 */
package com.ya.apple.mall.controllers;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.ya.apple.mall.R;

public class ProductDetailController$ProductDetailWebViewHolder$$ViewBinder<T extends com.ya.apple.mall.controllers.ProductDetailController.ProductDetailWebViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookup is required, so a row without this id fails here instead of leaving
    // productDetailWebview null.
    view = finder.findRequiredView(source, R.id.product_detail_webview, "field 'productDetailWebview'");
    target.productDetailWebview = finder.<WebView>castView(view, R.id.product_detail_webview, "field 'productDetailWebview'");
  }

  /**
   * Only the field is nulled; the WebView itself is not stopped or destroyed here.
   */
  @Override public void unbind(T target) {
    target.productDetailWebview = null;
  }
}
