package com.ya.apple.mall.animator.animation;

/**
 * This evaluator can be used to perform type interpolation between <code>float</code> values.
 */
public class FloatEvaluator implements TypeEvaluator<Number> {
    /**
     * This function returns the result of linearly interpolating the start and end values, with
     * <code>fraction</code> representing the proportion between the start and end values. The
     * calculation is a simple parametric calculation: <code>result = x0 + t * (x1 - x0)</code>,
     * where <code>x0</code> is <code>startValue</code>, <code>x1</code> is <code>endValue</code>,
     * and <code>t</code> is <code>fraction</code>.
     */
    @Override
    public Float evaluate(float fraction, Number startValue, Number endValue) {
        // Both values are read as float, so any Number subtype works. Long or double inputs may
        // lose precision.
        float startFloat = startValue.floatValue();
        // Fraction 0 returns the start and fraction 1 returns the end. For example, 0.25 between
        // 10 and 20 gives 12.5.
        return startFloat + fraction * (endValue.floatValue() - startFloat);
    }
}
