/*
 * Binds nine views of a coupon row to the fields of MineController.CouponItemViewHolder, each
 * through findRequiredView, so a missing id fails with the quoted field name in the message. Only
 * coupon_item_rl gets a click listener. Its clicks go to the holder's onClick, which navigates by
 * the coupon's target action.
 */
package com.ya.apple.mall.controllers;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ya.apple.mall.R;

public class MineController$CouponItemViewHolder$$ViewBinder<T extends MineController.CouponItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.coupon_amount_tv, "field 'couponAmountTv'");
    target.couponAmountTv = finder.castView(view, R.id.coupon_amount_tv, "field 'couponAmountTv'");
    view = finder.findRequiredView(source, R.id.coupon_money_flag, "field 'couponMoneyFlag'");
    target.couponMoneyFlag = finder.castView(view, R.id.coupon_money_flag, "field 'couponMoneyFlag'");
    view = finder.findRequiredView(source, R.id.coupon_meetCount_tv, "field 'couponMeetCountTv'");
    target.couponMeetCountTv = finder.castView(view, R.id.coupon_meetCount_tv, "field 'couponMeetCountTv'");
    view = finder.findRequiredView(source, R.id.coupon_description_tv, "field 'couponDescriptionTv'");
    target.couponDescriptionTv = finder.castView(view, R.id.coupon_description_tv, "field 'couponDescriptionTv'");
    view = finder.findRequiredView(source, R.id.coupon_date_tv, "field 'couponDateTv'");
    target.couponDateTv = finder.castView(view, R.id.coupon_date_tv, "field 'couponDateTv'");
    view = finder.findRequiredView(source, R.id.coupon_state_tv, "field 'couponStateTv'");
    target.couponStateTv = finder.castView(view, R.id.coupon_state_tv, "field 'couponStateTv'");
    view = finder.findRequiredView(source, R.id.coupon_skip_iv, "field 'couponSkipIv'");
    target.couponSkipIv = finder.castView(view, R.id.coupon_skip_iv, "field 'couponSkipIv'");
    view = finder.findRequiredView(source, R.id.coupon_rl, "field 'couponRl'");
    target.couponRl = finder.castView(view, R.id.coupon_rl, "field 'couponRl'");
    // The description names both the field and the method because this one view is stored and also
    // wired to onClick. The debounced listener ignores taps until the main thread re-enables
    // clicks after the previous one.
    view = finder.findRequiredView(source, R.id.coupon_item_rl, "field 'couponItemRl' and method 'onClick'");
    target.couponItemRl = finder.castView(view, R.id.coupon_item_rl, "field 'couponItemRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listener on coupon_item_rl stays on the view and still
   * holds the target.
   */
  @Override public void unbind(T target) {
    target.couponAmountTv = null;
    target.couponMoneyFlag = null;
    target.couponMeetCountTv = null;
    target.couponDescriptionTv = null;
    target.couponDateTv = null;
    target.couponStateTv = null;
    target.couponSkipIv = null;
    target.couponRl = null;
    target.couponItemRl = null;
  }
}
