/*
 * Fills the four view fields of MineController.IntegralItemViewHolder from a points-record row
 * layout. findRequiredView throws for any missing id. unbind clears the same four fields, and no
 * click handling is set up.
 */
package com.ya.apple.mall.controllers;

import android.view.View;

import butterknife.ButterKnife;

import com.ya.apple.mall.R;

public class MineController$IntegralItemViewHolder$$ViewBinder<T extends MineController.IntegralItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView returns the field's declared type, which is a LinearLayout for this id, so the
    // layout element must be one.
    view = finder.findRequiredView(source, R.id.integral_item_title_tv, "field 'integralItemTitleTv'");
    target.integralItemTitleTv = finder.castView(view, R.id.integral_item_title_tv, "field 'integralItemTitleTv'");
    view = finder.findRequiredView(source, R.id.integral_item_order_desc_tv, "field 'integralItemOrderDescTv'");
    target.integralItemOrderDescTv = finder.castView(view, R.id.integral_item_order_desc_tv, "field 'integralItemOrderDescTv'");
    view = finder.findRequiredView(source, R.id.integral_item_order_date_tv, "field 'integralItemOrderDateTv'");
    target.integralItemOrderDateTv = finder.castView(view, R.id.integral_item_order_date_tv, "field 'integralItemOrderDateTv'");
    view = finder.findRequiredView(source, R.id.integral_item_num_tv, "field 'integralItemNumTv'");
    target.integralItemNumTv = finder.castView(view, R.id.integral_item_num_tv, "field 'integralItemNumTv'");
  }

  @Override public void unbind(T target) {
    target.integralItemTitleTv = null;
    target.integralItemOrderDescTv = null;
    target.integralItemOrderDateTv = null;
    target.integralItemNumTv = null;
  }
}
