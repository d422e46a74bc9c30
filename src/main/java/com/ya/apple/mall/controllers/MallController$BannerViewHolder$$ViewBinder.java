/*
 * Binds a banner holder's frame container by id when bind runs and nulls it in unbind;
 * findRequiredView fails with the quoted field description if the layout lacks that id.
 */
package com.ya.apple.mall.controllers;

import android.view.View;

import butterknife.ButterKnife;

import com.ya.apple.mall.R;

public class MallController$BannerViewHolder$$ViewBinder<T extends MallController.BannerViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.flRollViewContainer = finder.castView((View) finder.findRequiredView(source, R.id.fl_roll_view_container, "field 'flRollViewContainer'"), R.id.fl_roll_view_container, "field 'flRollViewContainer'");
  }

  @Override
  public void unbind(T target) {
    target.flRollViewContainer = null;
  }
}
