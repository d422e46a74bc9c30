/*
 * Wraps one int that is set once and read back; the constructor checks no range.
 */
package com.ya.apple.mall.utils;

/**
 * 百分比值（0~100），用于竖向进度条
 */
public class Percent {
    private int mValue;

    public Percent(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }
}
