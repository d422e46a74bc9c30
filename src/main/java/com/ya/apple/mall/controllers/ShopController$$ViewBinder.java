/*
 * Wires the shop screen's views onto a ShopController. bind looks up the refresh layout and the
 * floating button under source, casts each one to its field type, and routes button clicks to
 * onClick. unbind nulls both fields so the controller stops holding those views.
 */
package com.ya.apple.mall.controllers;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ya.apple.mall.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class ShopController$$ViewBinder<T extends com.ya.apple.mall.controllers.ShopController> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view behind the sire_recyclerview id is stored as the refresh layout, not as a list.
    view = finder.findRequiredView(source, R.id.sire_recyclerview, "field 'swepRefresh'");
    target.swepRefresh = finder.castView(view, R.id.sire_recyclerview, "field 'swepRefresh'");
    view = finder.findRequiredView(source, R.id.fab, "field 'floatingActionButton' and method 'onClick'");
    target.floatingActionButton = finder.castView(view, R.id.fab, "field 'floatingActionButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick();
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.swepRefresh = null;
    target.floatingActionButton = null;
  }
}
