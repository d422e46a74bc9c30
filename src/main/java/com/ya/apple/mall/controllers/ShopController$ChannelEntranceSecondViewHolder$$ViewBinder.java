/*
 * Binds the two-entry channel row to a ChannelEntranceSecondViewHolder. Two image views, two text
 * views and two clickable containers are looked up under source and cast to their field types, and
 * each container's debounced listener hands the clicked view to onClick. The ids are the same as
 * in the four-entry row, which works because each lookup is confined to its own source. unbind
 * nulls all six fields.
 */
package com.ya.apple.mall.controllers;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ya.apple.mall.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class ShopController$ChannelEntranceSecondViewHolder$$ViewBinder<T extends com.ya.apple.mall.controllers.ShopController.ChannelEntranceSecondViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_first, "field 'ivFirst'");
    target.ivFirst = finder.castView(view, R.id.iv_first, "field 'ivFirst'");
    view = finder.findRequiredView(source, R.id.tv_first, "field 'tvFirst'");
    target.tvFirst = finder.castView(view, R.id.tv_first, "field 'tvFirst'");
    view = finder.findRequiredView(source, R.id.iv_second, "field 'ivSecond'");
    target.ivSecond = finder.castView(view, R.id.iv_second, "field 'ivSecond'");
    view = finder.findRequiredView(source, R.id.tv_second, "field 'tvSecond'");
    target.tvSecond = finder.castView(view, R.id.tv_second, "field 'tvSecond'");
    view = finder.findRequiredView(source, R.id.ll_first, "field 'llFirst' and method 'onClick'");
    target.llFirst = finder.castView(view, R.id.ll_first, "field 'llFirst'");
    // Both containers share one handler, and onClick tells them apart by the view passed in.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_second, "field 'llSecond' and method 'onClick'");
    target.llSecond = finder.castView(view, R.id.ll_second, "field 'llSecond'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Follows the order of bind and drops only the field references.
    target.ivFirst = null;
    target.tvFirst = null;
    target.ivSecond = null;
    target.tvSecond = null;
    target.llFirst = null;
    target.llSecond = null;
  }
}
