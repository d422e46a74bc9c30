package com.ya.apple.mall.view.widget;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;

/**
 * 开关按钮: a tap turns it on or off.
 */
public class SwitchButton extends SwitchCompat {

    /**
     * Both constructors pass straight through to SwitchCompat.
     */
    public SwitchButton(Context context) {
        super(context);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
