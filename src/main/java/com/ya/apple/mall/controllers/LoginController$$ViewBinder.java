/*
 * Connects LoginController's layout to its fields. It finds the pager and title views, casts them
 * to their field types, and attaches a click handler to the back view that calls the controller's
 * onClick. unbind clears only the two fields, and the back view keeps its listener.
 */
package com.ya.apple.mall.controllers;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ya.apple.mall.R;
import com.ya.apple.mall.views.viewpager.NoScrollViewPager;

public class LoginController$$ViewBinder<T extends LoginController> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from source, and the quoted text names the
    // member in that error.
    view = (View) finder.findRequiredView(source, R.id.login_viewpager, "field 'loginViewpager'");
    target.loginViewpager = (NoScrollViewPager) finder.castView(view, R.id.login_viewpager, "field 'loginViewpager'");
    view = (View) finder.findRequiredView(source, R.id.login_title_tv, "field 'loginTitleTv'");
    target.loginTitleTv = (TextView) finder.castView(view, R.id.login_title_tv, "field 'loginTitleTv'");
    view = (View) finder.findRequiredView(source, R.id.login_back, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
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
    target.loginViewpager = null;
    target.loginTitleTv = null;
  }
}
