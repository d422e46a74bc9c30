/*
 * Connects a MallController to its layout: bind looks up the pull-to-refresh layout and the
 * floating button by id, casts them to the field types and routes button clicks to onClick; unbind
 * clears both fields.
 */
package com.ya.apple.mall.controllers;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ya.apple.mall.R;

public class MallController$$ViewBinder<T extends MallController> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.swepRefresh = finder.castView((View) finder.findRequiredView(source, R.id.sire_recyclerview, "field 'swepRefresh'"), R.id.sire_recyclerview, "field 'swepRefresh'");
    View view;
    view = (View) finder.findRequiredView(source, R.id.fab, "field 'floatingActionButton' and method 'onClick'");
    target.floatingActionButton = finder.castView(view, R.id.fab, "field 'floatingActionButton'");
    // Clicks pass through a debouncing listener, so taps that arrive in quick succession are
    // collapsed before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.swepRefresh = null;
    target.floatingActionButton = null;
  }
}
