/*
 * Holds two NumberPickers side by side, built in the constructor; the setters and getters pass
 * their values through as plain ints.
 */
package com.ya.apple.mall.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

/**
 * 时间选择: an hour wheel (0-23) beside a minute wheel (0-59).
 */
public class TimePicker extends LinearLayout {

    private NumberPicker mHourPicker;
    private NumberPicker mMinPicker;

    public TimePicker(Context context) {
        this(context, null);
    }

    public TimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // Added first, so the hour wheel comes before the minute wheel in the horizontal row.
        mHourPicker = addPicker(23);
        mMinPicker = addPicker(59);
    }

    private NumberPicker addPicker(int maxValue) {
        NumberPicker picker = new NumberPicker(getContext());
        picker.setMinValue(0);
        picker.setMaxValue(maxValue);
        // Blocking descendant focus keeps the picker's inner text field from taking focus.
        picker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        addView(picker);
        return picker;
    }

    public void setHourDefault(int hour) {
        // The hour is expected in 0 to 23, the range set when the wheel was built.
        mHourPicker.setValue(hour);
    }

    public void setMinDefault(int min) {
        // The minute is expected in 0 to 59, the range set when the wheel was built.
        mMinPicker.setValue(min);
    }

    public int getHour() {
        return mHourPicker.getValue();
    }

    public int getMin() {
        return mMinPicker.getValue();
    }
}
