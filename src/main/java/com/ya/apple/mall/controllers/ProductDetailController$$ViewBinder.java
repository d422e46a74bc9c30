/*
 * Connects a ProductDetailController to the views of its layout through ButterKnife. bind looks up
 * each view by id in source, casts it into the matching target field, and on seven of the views
 * also installs a debounced click listener. Every one of those listeners calls the same
 * target.onClick. unbind later clears the nine view fields but leaves the listeners on the views.
 */
package com.ya.apple.mall.controllers;

import android.view.View;

import butterknife.ButterKnife;

import com.ya.apple.mall.R;

public class ProductDetailController$$ViewBinder<T extends com.ya.apple.mall.controllers.ProductDetailController> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each lookup overwrites the previous one before it
    // is used.
    View view;
    // findRequiredView fails with an error naming the description string when the id is missing
    // from source. Every id here must therefore exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.product_recyclerview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.product_recyclerview, "field 'recyclerView'");
    // This view is both stored in a field and given a click listener, so the lookup description
    // names both uses.
    view = finder.findRequiredView(source, R.id.product_detail_tab_cart_rb, "field 'productDetailTabCartRb' and method 'onClick'");
    target.productDetailTabCartRb = finder.castView(view, R.id.product_detail_tab_cart_rb, "field 'productDetailTabCartRb'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a quick double tap reaches onClick once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          // All seven listeners in this class call this one onClick. That method has to tell the
          // views apart by the id of v.
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.product_detail_tab_cart_tv, "field 'productDetailTabCartTv'");
    target.productDetailTabCartTv = finder.castView(view, R.id.product_detail_tab_cart_tv, "field 'productDetailTabCartTv'");
    view = finder.findRequiredView(source, R.id.product_detail_tab_cart_like_iv, "field 'productDetailTabCartLikeIv'");
    target.productDetailTabCartLikeIv = finder.castView(view, R.id.product_detail_tab_cart_like_iv, "field 'productDetailTabCartLikeIv'");
    view = finder.findRequiredView(source, R.id.product_detail_buy_button, "field 'productDetailBuyButton' and method 'onClick'");
    target.productDetailBuyButton = finder.castView(view, R.id.product_detail_buy_button, "field 'productDetailBuyButton'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.product_detail_barrageview, "field 'productDetailBarrageview'");
    target.productDetailBarrageview = finder.castView(view, R.id.product_detail_barrageview, "field 'productDetailBarrageview'");
    view = finder.findRequiredView(source, R.id.share_view, "field 'shareView' and method 'onClick'");
    target.shareView = finder.castView(view, R.id.share_view, "field 'shareView'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_navigationbar, "field 'rlNavigationbar'");
    target.rlNavigationbar = finder.castView(view, R.id.rl_navigationbar, "field 'rlNavigationbar'");
    view = finder.findRequiredView(source, R.id.ll_product_detaill_bar, "field 'llProductDetallBar'");
    target.llProductDetallBar = finder.castView(view, R.id.ll_product_detaill_bar, "field 'llProductDetallBar'");
    // The like container, the server view and the back view get a listener but no field. unbind
    // has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.product_detail_tab_cart_like_ll, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.product_detail_tab_cart_server, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.product_detail_back, "method 'onClick'");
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
   * Only the nine stored fields are nulled. The click listeners stay attached and still refer to
   * target until the views themselves are released.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.productDetailTabCartRb = null;
    target.productDetailTabCartTv = null;
    target.productDetailTabCartLikeIv = null;
    target.productDetailBuyButton = null;
    target.productDetailBarrageview = null;
    target.shareView = null;
    target.rlNavigationbar = null;
    target.llProductDetallBar = null;
  }
}
