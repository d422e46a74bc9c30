/*
 * Abstract alias of android.os.CountDownTimer; subclasses implement onTick and onFinish as usual.
 */
package com.ya.apple.mall.utils;

/**
 * 倒计时，计时工作交给系统的 CountDownTimer
 */
public abstract class CountDownTimer extends android.os.CountDownTimer {

    public CountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}
