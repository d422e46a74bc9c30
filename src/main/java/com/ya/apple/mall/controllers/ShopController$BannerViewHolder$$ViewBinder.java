/*
 * Looks up the frame that hosts the rolling banner under source and stores it on a
 * BannerViewHolder. unbind clears the field so the holder drops its reference to that view.
 */
package com.ya.apple.mall.controllers;

import android.view.View;

import butterknife.ButterKnife;

import com.ya.apple.mall.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class ShopController$BannerViewHolder$$ViewBinder<T extends com.ya.apple.mall.controllers.ShopController.BannerViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fl_roll_view_container, "field 'flRollViewContainer'");
    target.flRollViewContainer = finder.castView(view, R.id.fl_roll_view_container, "field 'flRollViewContainer'");
  }

  @Override
  public void unbind(T target) {
    target.flRollViewContainer = null;
  }
}
