/*
 * Binds the recommend-code screen's back icon, code input and title into the controller. Clicks on
 * the back icon and the exchange button go through debounced listeners to target.onClick, which
 * branches on view id. unbind clears the three stored fields and leaves the listeners attached.
 */
package com.ya.apple.mall.controllers;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ya.apple.mall.R;

public class RecommendCodeController$$ViewBinder<T extends RecommendCodeController> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // back_iv is both a stored field and a click target, so one lookup serves both and the
    // description names both uses.
    view = finder.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onClick'");
    target.backIv = finder.castView(view, R.id.back_iv, "field 'backIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.activate_coupon_et, "field 'activateCouponEt'");
    target.activateCouponEt = finder.castView(view, R.id.activate_coupon_et, "field 'activateCouponEt'");
    view = finder.findRequiredView(source, R.id.tv_activate_title, "field 'tvActivateTitle'");
    target.tvActivateTitle = finder.castView(view, R.id.tv_activate_title, "field 'tvActivateTitle'");
    // The exchange button is not kept in a field; it only gets the click listener.
    view = finder.findRequiredView(source, R.id.coupon_exchange_bt, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.backIv = null;
    target.activateCouponEt = null;
    target.tvActivateTitle = null;
  }
}
