/*
 * Looks up coupon_empty_tv in the given source and stores it in the holder's couponEmptyTv;
 * findRequiredView throws if the layout lacks that id. unbind sets the field back to null.
 */
package com.ya.apple.mall.controllers;

import android.view.View;

import butterknife.ButterKnife;

import com.ya.apple.mall.R;

public class MineController$CouponEmptyViewHolder$$ViewBinder<T extends MineController.CouponEmptyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.coupon_empty_tv, "field 'couponEmptyTv'");
    target.couponEmptyTv = finder.castView(view, R.id.coupon_empty_tv, "field 'couponEmptyTv'");
  }

  @Override public void unbind(T target) {
    target.couponEmptyTv = null;
  }
}
