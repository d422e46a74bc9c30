/*
 * ButterKnife binder for HealthyFileController. It stores the pager and skip label in the target's
 * fields and sends clicks on the skip and back views to target.onClick, while unbind clears the
 * two fields. findRequiredView fails on a missing id, so the layout must contain all three views.
 */
package com.ya.apple.mall.controllers;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ya.apple.mall.R;

public class HealthyFileController$$ViewBinder<T extends com.ya.apple.mall.controllers.HealthyFileController> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.healthyFileViewpager = finder.castView(finder.findRequiredView(source, R.id.healthy_file_viewpager, "field 'healthyFileViewpager'"), R.id.healthy_file_viewpager, "field 'healthyFileViewpager'");
    view = finder.findRequiredView(source, R.id.healthy_skip, "field 'healthySkip' and method 'onClick'");
    target.healthySkip = finder.castView(view, R.id.healthy_skip, "field 'healthySkip'");
    // The debouncing listener drops rapid repeat taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    // Back gets only a listener; no field holds it, so unbind has nothing to clear.
    view = finder.findRequiredView(source, R.id.healthy_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.healthyFileViewpager = null;
    target.healthySkip = null;
  }
}
