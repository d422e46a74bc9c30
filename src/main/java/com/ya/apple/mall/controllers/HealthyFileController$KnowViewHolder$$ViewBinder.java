/*
 * Binds the sixteen know_ check boxes and the update_over button of a KnowViewHolder page, and
 * forwards update_over clicks to the holder's onClick. unbind clears all seventeen fields.
 */
package com.ya.apple.mall.controllers;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ya.apple.mall.R;

public class HealthyFileController$KnowViewHolder$$ViewBinder<T extends HealthyFileController.KnowViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every box is required; if any of know_0 to know_15 is missing, bind throws at that lookup,
    // and the fields bound before it stay set.
    target.know0 = finder.castView(finder.findRequiredView(source, R.id.know_0, "field 'know0'"), R.id.know_0, "field 'know0'");
    target.know1 = finder.castView(finder.findRequiredView(source, R.id.know_1, "field 'know1'"), R.id.know_1, "field 'know1'");
    target.know2 = finder.castView(finder.findRequiredView(source, R.id.know_2, "field 'know2'"), R.id.know_2, "field 'know2'");
    target.know3 = finder.castView(finder.findRequiredView(source, R.id.know_3, "field 'know3'"), R.id.know_3, "field 'know3'");
    target.know4 = finder.castView(finder.findRequiredView(source, R.id.know_4, "field 'know4'"), R.id.know_4, "field 'know4'");
    target.know5 = finder.castView(finder.findRequiredView(source, R.id.know_5, "field 'know5'"), R.id.know_5, "field 'know5'");
    target.know6 = finder.castView(finder.findRequiredView(source, R.id.know_6, "field 'know6'"), R.id.know_6, "field 'know6'");
    target.know7 = finder.castView(finder.findRequiredView(source, R.id.know_7, "field 'know7'"), R.id.know_7, "field 'know7'");
    target.know8 = finder.castView(finder.findRequiredView(source, R.id.know_8, "field 'know8'"), R.id.know_8, "field 'know8'");
    target.know9 = finder.castView(finder.findRequiredView(source, R.id.know_9, "field 'know9'"), R.id.know_9, "field 'know9'");
    target.know10 = finder.castView(finder.findRequiredView(source, R.id.know_10, "field 'know10'"), R.id.know_10, "field 'know10'");
    target.know11 = finder.castView(finder.findRequiredView(source, R.id.know_11, "field 'know11'"), R.id.know_11, "field 'know11'");
    target.know12 = finder.castView(finder.findRequiredView(source, R.id.know_12, "field 'know12'"), R.id.know_12, "field 'know12'");
    target.know13 = finder.castView(finder.findRequiredView(source, R.id.know_13, "field 'know13'"), R.id.know_13, "field 'know13'");
    target.know14 = finder.castView(finder.findRequiredView(source, R.id.know_14, "field 'know14'"), R.id.know_14, "field 'know14'");
    target.know15 = finder.castView(finder.findRequiredView(source, R.id.know_15, "field 'know15'"), R.id.know_15, "field 'know15'");
    // Only update_over gets a listener; the boxes' checked state is read later by the holder when
    // this button is tapped.
    view = finder.findRequiredView(source, R.id.update_over, "field 'updateOver' and method 'onClick'");
    target.updateOver = finder.castView(view, R.id.update_over, "field 'updateOver'");
    // Debounced, so a double tap does not start two saves through onClick.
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
    // Nulls every bound field, but the holder's checkBoxes list, filled in initCheckBoxes, still
    // refers to the same sixteen boxes.
    target.know0 = null;
    target.know1 = null;
    target.know2 = null;
    target.know3 = null;
    target.know4 = null;
    target.know5 = null;
    target.know6 = null;
    target.know7 = null;
    target.know8 = null;
    target.know9 = null;
    target.know10 = null;
    target.know11 = null;
    target.know12 = null;
    target.know13 = null;
    target.know14 = null;
    target.know15 = null;
    target.updateOver = null;
  }
}
