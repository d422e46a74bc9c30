/*
 * Binds the four-entry channel row to a ChannelEntranceFirstViewHolder. Each of the four slots
 * gets a text view, an image view and a clickable container, looked up under source by id and cast
 * to the field's type. Each container gets a debounced click listener that passes the clicked view
 * to the holder's onClick, which tells the slots apart by that view. unbind nulls all twelve
 * fields.
 */
package com.ya.apple.mall.controllers;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ya.apple.mall.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class ShopController$ChannelEntranceFirstViewHolder$$ViewBinder<T extends com.ya.apple.mall.controllers.ShopController.ChannelEntranceFirstViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so the layout must
    // contain every one of these ids.
    view = finder.findRequiredView(source, R.id.tv_first, "field 'tvFirst'");
    target.tvFirst = finder.castView(view, R.id.tv_first, "field 'tvFirst'");
    view = finder.findRequiredView(source, R.id.tv_second, "field 'tvSecond'");
    target.tvSecond = finder.castView(view, R.id.tv_second, "field 'tvSecond'");
    view = finder.findRequiredView(source, R.id.tv_third, "field 'tvThird'");
    target.tvThird = finder.castView(view, R.id.tv_third, "field 'tvThird'");
    view = finder.findRequiredView(source, R.id.tv_fourth, "field 'tvFourth'");
    target.tvFourth = finder.castView(view, R.id.tv_fourth, "field 'tvFourth'");
    view = finder.findRequiredView(source, R.id.iv_first, "field 'ivFirst'");
    target.ivFirst = finder.castView(view, R.id.iv_first, "field 'ivFirst'");
    view = finder.findRequiredView(source, R.id.iv_second, "field 'ivSecond'");
    target.ivSecond = finder.castView(view, R.id.iv_second, "field 'ivSecond'");
    view = finder.findRequiredView(source, R.id.iv_third, "field 'ivThird'");
    target.ivThird = finder.castView(view, R.id.iv_third, "field 'ivThird'");
    view = finder.findRequiredView(source, R.id.iv_fourth, "field 'ivFourth'");
    target.ivFourth = finder.castView(view, R.id.iv_fourth, "field 'ivFourth'");
    // The description names both the field and the click method because this view serves both.
    view = finder.findRequiredView(source, R.id.ll_first, "field 'llFirst' and method 'onClick'");
    target.llFirst = finder.castView(view, R.id.ll_first, "field 'llFirst'");
    // The listener forwards the view it was clicked with, so onClick can compare it by identity
    // against llFirst through llFourth.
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
    view = finder.findRequiredView(source, R.id.ll_third, "field 'llThird' and method 'onClick'");
    target.llThird = finder.castView(view, R.id.ll_third, "field 'llThird'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_fourth, "field 'llFourth' and method 'onClick'");
    target.llFourth = finder.castView(view, R.id.ll_fourth, "field 'llFourth'");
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
    // Clearing the fields lets the holder outlive its views without pinning them.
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
