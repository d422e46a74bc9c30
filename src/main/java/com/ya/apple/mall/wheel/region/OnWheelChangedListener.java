package com.ya.apple.mall.wheel.region;

/**
 * Told when the current item of a WheelView changes.
 */
public interface OnWheelChangedListener {
    /**
     * Called only on a real change, after getCurrentItem already returns newValue.
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
