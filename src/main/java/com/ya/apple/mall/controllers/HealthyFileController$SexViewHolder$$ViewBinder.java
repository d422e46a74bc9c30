/*
 * Binds the female, male and next images of a SexViewHolder page. Each one gets a debounced
 * listener that calls the holder's onClick, which switches on the clicked view's id. unbind nulls
 * the three fields.
 */
package com.ya.apple.mall.controllers;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ya.apple.mall.R;

public class HealthyFileController$SexViewHolder$$ViewBinder<T extends HealthyFileController.SexViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is looked up once into the shared local, so its field and listener refer to the
    // same instance; the local is then reused for the male and next views.
    view = finder.findRequiredView(source, R.id.sex_female_iv, "field 'sexFemaleIv' and method 'onClick'");
    target.sexFemaleIv = finder.castView(view, R.id.sex_female_iv, "field 'sexFemaleIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    // The male image is handled like the female one, so the two choices reach one handler and
    // differ only by id.
    view = finder.findRequiredView(source, R.id.sex_male_iv, "field 'sexMaleIv' and method 'onClick'");
    target.sexMaleIv = finder.castView(view, R.id.sex_male_iv, "field 'sexMaleIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    // Next also goes to onClick; advancing the page is decided there, not here.
    view = finder.findRequiredView(source, R.id.sex_next, "field 'sexNext' and method 'onClick'");
    target.sexNext = finder.castView(view, R.id.sex_next, "field 'sexNext'");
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
    // Clearing the fields does not remove the listeners, which remain attached to the views.
    target.sexFemaleIv = null;
    target.sexMaleIv = null;
    target.sexNext = null;
  }
}
