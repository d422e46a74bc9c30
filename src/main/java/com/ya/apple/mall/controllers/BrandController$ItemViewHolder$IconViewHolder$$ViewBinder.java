/*
 * Binds an IconViewHolder's logo ImageView and routes taps on it to the holder's onClick. The
 * found view is kept in a local, so the same instance gets both the field and the listener.
 * DebouncingOnClickListener ignores taps that follow one another too quickly. unbind clears only
 * the field and leaves the listener on the view.
 */
package com.ya.apple.mall.controllers;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ya.apple.mall.R;

public class BrandController$ItemViewHolder$IconViewHolder$$ViewBinder<T extends BrandController.ItemViewHolder.IconViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.all_brand_icon_iv, "field 'allBrandIconIv' and method 'onClick'");
    target.allBrandIconIv = finder.castView(view, R.id.all_brand_icon_iv, "field 'allBrandIconIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.allBrandIconIv = null;
  }
}
