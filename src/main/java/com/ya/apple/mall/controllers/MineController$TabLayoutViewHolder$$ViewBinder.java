/*
 * Binds the tabs view of the tab header holder to its field, throwing if the layout lacks
 * R.id.tabs, and clears it on unbind.
 */
package com.ya.apple.mall.controllers;

import android.view.View;

import butterknife.ButterKnife;

import com.ya.apple.mall.R;

public class MineController$TabLayoutViewHolder$$ViewBinder<T extends MineController.TabLayoutViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
  }

  @Override public void unbind(T target) {
    target.tabs = null;
  }
}
