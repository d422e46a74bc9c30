/*
 * Computes a value between start and end for a given animation fraction.
 */
package com.ya.apple.mall.animator.animation;

public interface TypeEvaluator<T> {
    public T evaluate(float fraction, T startValue, T endValue);
}
