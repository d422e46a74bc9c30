/*
 * Counts down in this TextView, driven by a Runnable on a main-looper Handler. setCountdown fixes
 * endTime on the uptime clock and posts the runnable. Each run works out the time left from
 * endTime rather than from how many runs there were, so a late run adds no drift. A run posts the
 * next one at most a second later and stops once nothing is left. The running flag lets
 * onAttachedToWindow resume a count that onDetachedFromWindow paused. Because endTime is absolute,
 * the time shown after reattaching includes the time spent detached.
 */
package com.ya.apple.mall.views.countdownview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * Shows the time left as HH:MM:SS and counts it down once a second. A tick listener is called
 * every interval, the end listener once the time is up. A new setCountdown restarts the count.
 */
public class CountdownView extends TextView {

    private static final long SECOND = 1000L;

    /**
     * Bound to the main looper, so every run of countdown, and with it setText, happens on the UI
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long endTime;
    private long tickInterval;
    /**
     * Uptime of the last onTick call, or of the last setCountdown; onTick fires once at least
     * tickInterval ms have passed since it.
     */
    private long lastTickTime;
    private boolean running;
    private OnCountdownTickListener tickListener;
    private OnCountdownEndListener endListener;

    private final Runnable countdown = new Runnable() {
        @Override
        public void run() {
            long now = SystemClock.uptimeMillis();
            // Clamped at 0, so a run that arrives after endTime shows 00:00:00 and ends the count
            // instead of going negative.
            long remainTime = Math.max(0, endTime - now);
            showTime(remainTime);
            // Gated by elapsed time, not by how many runs there were: with tickInterval 3000 and
            // runs about every 1000 ms, onTick fires about every third run; an interval of 0 or
            // less fires on every run.
            if (tickListener != null && now - lastTickTime >= tickInterval) {
                lastTickTime = now;
                tickListener.onTick(CountdownView.this, remainTime);
            }
            if (remainTime == 0) {
                running = false;
                if (endListener != null) {
                    endListener.onCountdownEnd(CountdownView.this);
                }
            } else {
                // Waits a full second, or only what is left when that is less, so with 400 ms left
                // the next run comes at 400 ms and finds zero.
                handler.postDelayed(this, Math.min(SECOND, remainTime));
            }
        }
    };

    public CountdownView(Context context) {
        super(context);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Starts counting down from the given milliseconds.
     */
    public void setCountdown(long millis) {
        // Drops any pending run so an old count and the new one never interleave.
        handler.removeCallbacks(countdown);
        long now = SystemClock.uptimeMillis();
        endTime = now + millis;
        lastTickTime = now;
        running = true;
        showTime(millis);
        // A zero or negative duration posts at once; that run finds nothing left and calls the end
        // listener.
        handler.postDelayed(countdown, Math.min(SECOND, Math.max(0, millis)));
    }

    public void setOnCountdownTickListener(long interval, OnCountdownTickListener listener) {
        tickInterval = interval;
        tickListener = listener;
    }

    public void setOnCountdownEndListener(OnCountdownEndListener listener) {
        endListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only a count that has not ended restarts; posting at once updates the text for the time
        // spent detached.
        if (running) {
            handler.removeCallbacks(countdown);
            handler.post(countdown);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(countdown);
        super.onDetachedFromWindow();
    }

    private void showTime(long millis) {
        // Rounds up to whole seconds, so 1 ms left still shows 00:00:01, e.g. 3661500 ms gives
        // 3662 s, shown as 01:01:02; hours are not wrapped and can take more than two digits.
        long seconds = (millis + SECOND - 1) / SECOND;
        setText(String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
    }

    public interface OnCountdownTickListener {
        void onTick(CountdownView countdownView, long remainTime);
    }

    public interface OnCountdownEndListener {
        void onCountdownEnd(CountdownView countdownView);
    }
}
