/*
 * Replaces the duration of every scroll with scrollDuration, 250 ms until setScrollDuration
 * changes it. Both startScroll overloads ignore any duration they are given, so a ViewPager's own
 * timing is overridden.
 */
package com.ya.apple.mall.frameworks.ViewPageTransformer;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * Scroller for a ViewPager whose page changes always take the set duration.
 */
public class SpeedScroller extends Scroller {

    /**
     * Milliseconds; affects only scrolls started after it is set.
     */
    private int scrollDuration = 250;

    public SpeedScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public void setScrollDuration(int duration) {
        scrollDuration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, scrollDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, scrollDuration);
    }
}
