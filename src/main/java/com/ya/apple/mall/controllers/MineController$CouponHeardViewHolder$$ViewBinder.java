/*
 * Binds the coupon exchange button to its holder field and routes its clicks to the holder's
 * onClick through a DebouncingOnClickListener. That listener ignores clicks on any debounced view
 * until the main thread runs the re-enable step posted by the previous click.
 */
package com.ya.apple.mall.controllers;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ya.apple.mall.R;

public class MineController$CouponHeardViewHolder$$ViewBinder<T extends MineController.CouponHeardViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.coupon_exchange_bt, "field 'couponExchangeBt' and method 'onClick'");
    target.couponExchangeBt = finder.castView(view, R.id.coupon_exchange_bt, "field 'couponExchangeBt'");
    // The listener is set on the view itself, so it stays attached after unbind, which clears only
    // the field.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.couponExchangeBt = null;
  }
}
