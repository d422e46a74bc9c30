package com.ya.apple.mall.animator.animation;

/**
 * Blends two packed ARGB ints channel by channel. Values arrive as Objects and must be Integers,
 * or the casts throw.
 */
public class ArgbEvaluator implements TypeEvaluator {

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        int startInt = (Integer) startValue;
        // The alpha is masked like the other channels, so it stays in 0 to 255. The << 24 below
        // puts it back on top.
        int startA = (startInt >> 24) & 0xff;
        int startR = (startInt >> 16) & 0xff;
        int startG = (startInt >> 8) & 0xff;
        int startB = startInt & 0xff;
        int endInt = (Integer) endValue;
        int endA = (endInt >> 24) & 0xff;
        int endR = (endInt >> 16) & 0xff;
        int endG = (endInt >> 8) & 0xff;
        int endB = endInt & 0xff;
        // Each channel moves linearly and truncates toward zero. For example, fraction 0.5 with
        // red from 0 to 255 gives 0 + (int)127.5 = 127.
        return ((startA + (int) (fraction * (endA - startA))) << 24) |
                ((startR + (int) (fraction * (endR - startR))) << 16) |
                ((startG + (int) (fraction * (endG - startG))) << 8) |
                ((startB + (int) (fraction * (endB - startB))));
    }
}
