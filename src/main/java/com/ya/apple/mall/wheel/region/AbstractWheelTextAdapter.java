package com.ya.apple.mall.wheel.region;

import android.content.Context;

/**
 * The texts a WheelView shows, one per item.
 */
public abstract class AbstractWheelTextAdapter {

    protected Context context;

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
    }

    /**
     * index runs from 0 to getItemsCount() - 1. WheelView asks only within that range.
     */
    public abstract CharSequence getItemText(int index);

    public abstract int getItemsCount();
}
