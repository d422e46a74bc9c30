/*
 * Connects ActivateCouponController to its layout. The back icon, the code input and the title
 * text go into fields. Clicks on the back icon and on the exchange button both go to
 * target.onClick, which tells them apart by view id.
 */
package com.ya.apple.mall.controllers;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ya.apple.mall.R;

public class ActivateCouponController$$ViewBinder<T extends ActivateCouponController> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onClick'");
    target.backIv = finder.castView(view, R.id.back_iv, "field 'backIv'");
    // DebouncingOnClickListener drops a click that follows another too closely, so a quick double
    // tap triggers onClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.activate_coupon_et, "field 'activateCouponEt'");
    target.activateCouponEt = finder.castView(view, R.id.activate_coupon_et, "field 'activateCouponEt'");
    view = finder.findRequiredView(source, R.id.tv_activate_title, "field 'tvActivateTitle'");
    target.tvActivateTitle = finder.castView(view, R.id.tv_activate_title, "field 'tvActivateTitle'");
    // The exchange button is needed only for its listener, so it gets no field.
    view = finder.findRequiredView(source, R.id.coupon_exchange_bt, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
  }

  /**
   * Only the three fields are cleared; the click listeners stay on their views.
   */
  @Override public void unbind(T target) {
    target.backIv = null;
    target.activateCouponEt = null;
    target.tvActivateTitle = null;
  }
}
