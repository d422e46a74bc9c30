package com.ya.apple.mall.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Second-by-second countdowns on the main thread. start() runs a new one and makes it the current
 * one, which restart() and cancel() act on; cancelAll() stops every countdown still running.
 */
public class Countdown {
    private static final long TICK_MILLIS = 1000;
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static final List<Countdown> running = new ArrayList<>();
    private static Countdown current;

    private final CountdownListener listener;
    private int secondsLeft;

    /**
     * Counts one second down, then tells the listener; the tick that reaches 0 is told too and
     * posts no next one.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            secondsLeft--;
            // Started with 0 or less, the single tick reports a negative count and stops.
            if (secondsLeft <= 0) {
                running.remove(Countdown.this);
            } else {
                handler.postDelayed(this, TICK_MILLIS);
            }
            listener.onCountdownTick(secondsLeft);
        }
    };

    private Countdown(CountdownListener listener) {
        this.listener = listener;
    }

    private void run(int seconds) {
        // Drops a pending tick, so running again never leaves two ticks going.
        handler.removeCallbacks(tick);
        secondsLeft = seconds;
        // Listed once even when run again.
        if (!running.contains(this)) {
            running.add(this);
        }
        // The first tick comes a second after start, e.g. start(listener, 3) reports 2, 1, 0.
        handler.postDelayed(tick, TICK_MILLIS);
    }

    private void stop() {
        handler.removeCallbacks(tick);
        running.remove(this);
    }

    /**
     * The listener hears the seconds left once a second, down to 0.
     */
    public static void start(CountdownListener listener, int seconds) {
        // The previous current countdown keeps running; only cancelAll() stops it now.
        current = new Countdown(listener);
        current.run(seconds);
    }

    /**
     * Starts the current countdown again from the given seconds, for the same listener.
     */
    public static void restart(int seconds) {
        if (current != null) {
            current.run(seconds);
        }
    }

    /**
     * Stops the current countdown; its listener hears no more ticks.
     */
    public static void cancel() {
        if (current != null) {
            current.stop();
            current = null;
        }
    }

    public static void cancelAll() {
        // A copy, because stop() removes from running.
        for (Countdown countdown : new ArrayList<>(running)) {
            countdown.stop();
        }
        current = null;
    }

    public interface CountdownListener {
        void onCountdownTick(int secondsLeft);
    }
}
