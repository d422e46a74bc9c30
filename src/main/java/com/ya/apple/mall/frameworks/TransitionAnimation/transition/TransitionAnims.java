/*
 * Base for an activity's enter and exit animations. It replaces the window background with a
 * drawable that starts fully transparent, and keeps the first child of the decor view as the
 * content whose alpha changes. Subclasses implement playEnter and playExit, reading duration,
 * delay and interpolator from the getters, and can use the inner listener class to forward
 * animator or view-animation events to a single callback. showContent and finishWithoutAnimation
 * jump straight to the fully shown and fully hidden states.
 */
package com.ya.apple.mall.frameworks.TransitionAnimation.transition;

import android.animation.Animator;
import android.animation.TimeInterpolator;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;

import com.ya.apple.mall.R;

public abstract class TransitionAnims {
    public abstract void playEnter();

    public abstract void playExit();

    private Activity activity;
    private long durationMs;
    private long delayMs;
    private TimeInterpolator interpolator;
    private View contentView;
    private Drawable background;
    private TransitionEvents.TransitionCallback listener;

    public TransitionAnims(Activity activity) {
        // Defaults are 300 ms, no delay and accelerate-decelerate easing; the setters replace them
        // for later plays.
        durationMs = 300L;
        delayMs = 0;
        interpolator = new AccelerateDecelerateInterpolator();

        this.activity = activity;

        // Alpha 0 keeps the window background invisible until showContent or a subclass raises it;
        // 255 is fully opaque.
        background = activity.getResources().getDrawable(R.drawable.background);
        background.setAlpha(0);

        // The decor view is cast to ViewGroup, and its first child is taken as the content view.
        contentView = ((ViewGroup) getActivity().getWindow().getDecorView()).getChildAt(0);

        this.activity.getWindow().setBackgroundDrawable(background);
    }

    public void showContent() {
        contentView.setAlpha(1f);
        background.setAlpha(255);
    }

    public void finishWithoutAnimation() {
        contentView.setAlpha(0f);
        background.setAlpha(0);

        activity.finish();
        // Passing 0 for both resources turns off the system's closing transition after finish.
        activity.overridePendingTransition(0, 0);
    }

    public Activity getActivity() {
        return activity;
    }

    public View getContentView() {
        return contentView;
    }

    public Drawable getBackground() {
        return background;
    }

    public void setDelay(long delay) {
        delayMs = delay;
    }

    public long getDelay() {
        return delayMs;
    }

    public void setInterpolator(TimeInterpolator interpolator) {
        this.interpolator = interpolator;
    }

    public TimeInterpolator getInterpolator() {
        return interpolator;
    }

    public void setDuration(long durationMs) {
        this.durationMs = durationMs;
    }

    public long getDuration() {
        return durationMs;
    }

    public void setListener(TransitionEvents.TransitionCallback listener) {
        this.listener = listener;
    }

    /**
     * Both listener interfaces map onto the one callback, passing null for whichever animation
     * type is unused and false for the flag; repeats are ignored, and nothing is sent while the
     * callback is null.
     */
    public class TransitionAnimsListener implements Animator.AnimatorListener, Animation.AnimationListener {
        protected TransitionAnimsListener() {
        }

        @Override
        public void onAnimationStart(Animator animation) {
            if (listener != null)
                listener.onStart(animation, null, false);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if (listener != null)
                listener.onEnd(animation, null, false);
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            if (listener != null)
                listener.onCancel(animation, null, false);
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }

        @Override
        public void onAnimationStart(Animation animation) {
            if (listener != null)
                listener.onStart(null, animation, false);
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            if (listener != null)
                listener.onEnd(null, animation, false);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }
}
