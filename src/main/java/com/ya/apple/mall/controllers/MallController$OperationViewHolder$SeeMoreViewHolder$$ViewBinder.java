/*
 * Attaches a debounced click listener to the see-more row that calls the holder's onClick; the
 * holder stores no views, so unbind is empty.
 */
package com.ya.apple.mall.controllers;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ya.apple.mall.R;

public class MallController$OperationViewHolder$SeeMoreViewHolder$$ViewBinder<T extends MallController.OperationViewHolder.SeeMoreViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names only the method, since no field receives this view.
    view = (View) finder.findRequiredView(source, R.id.seckill_see_more_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
  }
}
