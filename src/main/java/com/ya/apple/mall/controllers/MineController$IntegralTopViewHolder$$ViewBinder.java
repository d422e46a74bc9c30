/*
 * Binds the points text view to integralNumTv and wires integral_buy_bt to the holder's onClick
 * through a debounced listener.
 */
package com.ya.apple.mall.controllers;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ya.apple.mall.R;

public class MineController$IntegralTopViewHolder$$ViewBinder<T extends MineController.IntegralTopViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.integral_num_tv, "field 'integralNumTv'");
    target.integralNumTv = finder.castView(view, R.id.integral_num_tv, "field 'integralNumTv'");
    // The buy button has no field, only the click method, so unbind has nothing of it to clear and
    // its listener stays on the view.
    view = finder.findRequiredView(source, R.id.integral_buy_bt, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.integralNumTv = null;
  }
}
