/*
 * Slides this frame up out of view and back down, using its laid-out height as the distance.
 * hide() animates the Y translation from its current value to minus the height over 1500 ms and
 * then sets it GONE. show() jumps it to minus the height and animates back to zero. When the view
 * has not been laid out, or is shown in the layout editor, both methods skip the animation and
 * only change visibility. The animating flag guards only hide().
 */
package com.ya.apple.mall.views.contentview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class AnimateTranslateLayout extends FrameLayout {
    private boolean animating;
    private boolean enabled=true;
    private boolean hidden;
    private int layoutHeight;

    public AnimateTranslateLayout(Context context) {
        super(context);
    }

    public AnimateTranslateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimateTranslateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Initial value only; the view is usually not measured yet here, so hide() and show()
        // refresh it from the laid-out height before sliding.
        layoutHeight = getHeight();
        System.out.println("height:" + layoutHeight);
    }

    public void hide() {
        // Repeated hide() calls during a slide, or on a view already GONE or INVISIBLE, do
        // nothing.
        if (animating || getVisibility() != VISIBLE) {
            return;
        }

        // getHeight() only reports a real value after layout, and the editor preview skips
        // animation.
        if (ViewCompat.isLaidOut(this) && !isInEditMode()) {
            layoutHeight = getHeight();
            // Moving up by the full height puts the bottom edge at the original top, so the frame
            // is fully out of its slot.
            animate().translationY(-layoutHeight).setDuration(1500).setInterpolator(
                    new FastOutSlowInInterpolator()).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    animating = true;
                    setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    // Clearing the flag on cancel lets a later hide() start again, and the view
                    // stays VISIBLE.
                    animating = false;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    animating = false;
                    // GONE frees the layout space, while the translation stays at minus the height
                    // until show() resets it.
                    setVisibility(View.GONE);
                }
            }).start();
        } else {
            System.out.println("bad----------------");
            // The view is hidden at once, with no slide.
            setVisibility(View.GONE);
        }
    }

    public void show() {
        // Only a GONE or INVISIBLE view is shown, so calling show() on a visible one leaves it
        // where it is.
        if (getVisibility() != View.VISIBLE) {

            if (ViewCompat.isLaidOut(this) && !isInEditMode()) {
                layoutHeight = getHeight();
                setTranslationY(-layoutHeight);
                // No duration is set, so the animator's default is used. setListener replaces any
                // listener left from hide().
                animate().translationY(0f).setInterpolator(new FastOutSlowInInterpolator())
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                                setVisibility(View.VISIBLE);
                            }
                        }).start();
            } else {
                System.out.println("bad----------------");
                setVisibility(View.VISIBLE);
                // The offset uses the last stored height, which is 0 if the view was never
                // measured, so it appears in place with no offset.
                setTranslationY(-layoutHeight);
            }
        }
    }
}
