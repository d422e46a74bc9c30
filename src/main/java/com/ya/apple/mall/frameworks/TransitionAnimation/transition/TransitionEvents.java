package com.ya.apple.mall.frameworks.TransitionAnimation.transition;

import android.animation.Animator;
import android.view.animation.Animation;

/**
 * Events of a TransitionAnims run.
 */
public class TransitionEvents {

    /**
     * Gets either the property animator or the view animation that ran (the other is null).
     */
    public interface TransitionCallback {
        void onStart(Animator animator, Animation animation, boolean isReverse);

        void onEnd(Animator animator, Animation animation, boolean isReverse);

        void onCancel(Animator animator, Animation animation, boolean isReverse);
    }
}
