/*
 * Binds a BirthdayViewHolder's next button and date picker from its inflated page, sends next
 * clicks to the holder's onClick, and nulls both fields on unbind.
 */
package com.ya.apple.mall.controllers;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ya.apple.mall.R;

public class HealthyFileController$BirthdayViewHolder$$ViewBinder<T extends HealthyFileController.BirthdayViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup into a local gives the field and the click listener the same view instance.
    view = finder.findRequiredView(source, R.id.birthday_next, "field 'birthdayNext' and method 'onClick'");
    target.birthdayNext = finder.castView(view, R.id.birthday_next, "field 'birthdayNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    target.datePicker = finder.castView(finder.findRequiredView(source, R.id.datePicker, "field 'datePicker'"), R.id.datePicker, "field 'datePicker'");
  }

  @Override
  public void unbind(T target) {
    target.birthdayNext = null;
    target.datePicker = null;
  }
}
