/*
 * Binds a puzzle grid cell's image view by id, stores it in the holder and makes the same image
 * forward debounced clicks to the holder's onClick; unbind clears the stored image.
 */
package com.ya.apple.mall.controllers;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ya.apple.mall.R;

public class MallController$PuzzleHolder$PuzzleImageItemHolder$$ViewBinder<T extends MallController.PuzzleHolder.PuzzleImageItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup serves both the field and the listener, which the description string reflects.
    view = (View) finder.findRequiredView(source, R.id.no_tab_shop_puzzle_img, "field 'noTabShopPuzzleImg' and method 'onClick'");
    target.noTabShopPuzzleImg = finder.castView(view, R.id.no_tab_shop_puzzle_img, "field 'noTabShopPuzzleImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.noTabShopPuzzleImg = null;
  }
}
