/*
 * Connects Html5Controller's web view and progress bar fields to the views with those ids, and
 * clears both fields again on unbind.
 */
package com.ya.apple.mall.controllers;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.ya.apple.mall.R;
import com.ya.apple.mall.views.webview.SchemeParserWebView;

public class Html5Controller$$ViewBinder<T extends Html5Controller> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception naming the field when the id is absent, so a layout
    // without these views cannot bind.
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.webview, "field 'webview'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
  }

  @Override public void unbind(T target) {
    target.webview = null;
    target.progressBar = null;
  }
}
