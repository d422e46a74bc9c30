/*
 * Binds the avatar image, name field and next button of a NameViewHolder page. Taps on the avatar
 * and on next both go to the holder's single onClick, which tells them apart by view id. unbind
 * clears the three fields.
 */
package com.ya.apple.mall.controllers;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ya.apple.mall.R;

public class HealthyFileController$NameViewHolder$$ViewBinder<T extends HealthyFileController.NameViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The local view serves both the field and the listener, and it is reused for the next button
    // below.
    view = finder.findRequiredView(source, R.id.name_src_iv, "field 'nameSrcIv' and method 'onClick'");
    target.nameSrcIv = finder.castView(view, R.id.name_src_iv, "field 'nameSrcIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    // The name field gets no listener; its text is read only when next is tapped.
    target.nameEt = finder.castView(finder.findRequiredView(source, R.id.name_et, "field 'nameEt'"), R.id.name_et, "field 'nameEt'");
    view = finder.findRequiredView(source, R.id.name_next, "field 'nameNext' and method 'onClick'");
    target.nameNext = finder.castView(view, R.id.name_next, "field 'nameNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears the fields only; the listeners stay on the views themselves.
    target.nameSrcIv = null;
    target.nameEt = null;
    target.nameNext = null;
  }
}
