/*
 * Looks up the wv_pay view in source and stores it in the controller's webview field, failing if
 * the view is absent; unbind sets the field back to null.
 */
package com.ya.apple.mall.controllers;

import android.view.View;

import butterknife.ButterKnife;

import com.ya.apple.mall.R;
import com.ya.apple.mall.views.webview.SchemeParserWebView;

public class AbroadAlipayHtml5Controller$$ViewBinder<T extends AbroadAlipayHtml5Controller> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wv_pay, "field 'webview'");
    target.webview = finder.castView(view, R.id.wv_pay, "field 'webview'");
  }

  @Override public void unbind(T target) {
    target.webview = null;
  }
}
