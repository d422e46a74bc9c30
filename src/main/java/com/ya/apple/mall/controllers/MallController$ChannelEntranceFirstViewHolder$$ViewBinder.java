/*
 * Wires a four-entrance row: bind looks up four title texts, four images and four clickable rows
 * by id and stores each in the holder's matching field. Each of the four rows forwards its clicks
 * to the holder's single onClick, which tells them apart by the clicked view. unbind nulls all
 * twelve fields so the holder keeps no views after release.
 */
package com.ya.apple.mall.controllers;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ya.apple.mall.R;

public class MallController$ChannelEntranceFirstViewHolder$$ViewBinder<T extends MallController.ChannelEntranceFirstViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the quoted field description when the layout lacks the id;
    // castView then casts the view to the field's declared type.
    target.tvFirst = finder.castView((View) finder.findRequiredView(source, R.id.tv_first, "field 'tvFirst'"), R.id.tv_first, "field 'tvFirst'");
    target.tvSecond = finder.castView((View) finder.findRequiredView(source, R.id.tv_second, "field 'tvSecond'"), R.id.tv_second, "field 'tvSecond'");
    target.tvThird = finder.castView((View) finder.findRequiredView(source, R.id.tv_third, "field 'tvThird'"), R.id.tv_third, "field 'tvThird'");
    target.tvFourth = finder.castView((View) finder.findRequiredView(source, R.id.tv_fourth, "field 'tvFourth'"), R.id.tv_fourth, "field 'tvFourth'");
    target.ivFirst = finder.castView((View) finder.findRequiredView(source, R.id.iv_first, "field 'ivFirst'"), R.id.iv_first, "field 'ivFirst'");
    target.ivSecond = finder.castView((View) finder.findRequiredView(source, R.id.iv_second, "field 'ivSecond'"), R.id.iv_second, "field 'ivSecond'");
    target.ivThird = finder.castView((View) finder.findRequiredView(source, R.id.iv_third, "field 'ivThird'"), R.id.iv_third, "field 'ivThird'");
    target.ivFourth = finder.castView((View) finder.findRequiredView(source, R.id.iv_fourth, "field 'ivFourth'"), R.id.iv_fourth, "field 'ivFourth'");
    View view;
    // One View reference serves both the field cast and the click listener, and it is reassigned
    // for each of the four rows.
    view = (View) finder.findRequiredView(source, R.id.ll_first, "field 'llFirst' and method 'onClick'");
    target.llFirst = finder.castView(view, R.id.ll_first, "field 'llFirst'");
    // The debouncing listener collapses quick repeated taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Rows two to four repeat the same pattern, all calling the same onClick.
    view = (View) finder.findRequiredView(source, R.id.ll_second, "field 'llSecond' and method 'onClick'");
    target.llSecond = finder.castView(view, R.id.ll_second, "field 'llSecond'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_third, "field 'llThird' and method 'onClick'");
    target.llThird = finder.castView(view, R.id.ll_third, "field 'llThird'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_fourth, "field 'llFourth' and method 'onClick'");
    target.llFourth = finder.castView(view, R.id.ll_fourth, "field 'llFourth'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the click listeners set in bind remain attached to their
    // views.
    target.tvFirst = null;
    target.tvSecond = null;
    target.tvThird = null;
    target.tvFourth = null;
    target.ivFirst = null;
    target.ivSecond = null;
    target.ivThird = null;
    target.ivFourth = null;
    target.llFirst = null;
    target.llSecond = null;
    target.llThird = null;
    target.llFourth = null;
  }
}
