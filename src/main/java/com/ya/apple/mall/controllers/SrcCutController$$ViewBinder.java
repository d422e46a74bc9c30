/*
 * Connects a SrcCutController to its inflated views: bind stores the picture view and the clip
 * view in the controller's fields, and sends taps on the cancel and OK buttons to its onClick
 * through debouncing listeners, which ignore a second tap arriving before the first has been
 * handled.
 */
package com.ya.apple.mall.controllers;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ya.apple.mall.R;

public class SrcCutController$$ViewBinder<T extends SrcCutController> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from source, naming the quoted field or method
    // in the message.
    view = finder.findRequiredView(source, R.id.src_cut_iv, "field 'srcCutIv'");
    target.srcCutIv = finder.castView(view, R.id.src_cut_iv, "field 'srcCutIv'");
    view = finder.findRequiredView(source, R.id.src_cut_clip_view, "field 'srcCutClipView'");
    target.srcCutClipView = finder.castView(view, R.id.src_cut_clip_view, "field 'srcCutClipView'");
    view = finder.findRequiredView(source, R.id.src_cut_cancel, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.src_cut_ok, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
  }

  /**
   * Only the two fields are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.srcCutIv = null;
    target.srcCutClipView = null;
  }
}
