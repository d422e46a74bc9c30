/*
 * Binds the swipe-refresh layout and the content frame of MineController to their layout views;
 * findRequiredView throws if either id is missing. unbind only clears these two fields.
 */
package com.ya.apple.mall.controllers;

import android.view.View;

import butterknife.ButterKnife;

import com.ya.apple.mall.R;

public class MineController$$ViewBinder<T extends MineController> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mine_swipe, "field 'swepRefresh'");
    target.swepRefresh = finder.castView(view, R.id.mine_swipe, "field 'swepRefresh'");
    view = finder.findRequiredView(source, R.id.mine_content, "field 'mineContent'");
    target.mineContent = finder.castView(view, R.id.mine_content, "field 'mineContent'");
  }

  @Override public void unbind(T target) {
    target.swepRefresh = null;
    target.mineContent = null;
  }
}
