/*
 * FrameLayout that provides the three standard view constructors and calls through to its
 * superclass, adding no behaviour of its own.
 */
package com.ya.apple.mall.controllers;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SireTestController extends FrameLayout {
  public SireTestController(Context context) {
    super(context);
  }

  public SireTestController(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public SireTestController(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();
  }
}
