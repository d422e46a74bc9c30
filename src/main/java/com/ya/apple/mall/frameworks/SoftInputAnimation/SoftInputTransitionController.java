/*
 * Moves and scales the host activity, which must be a LoginController or the cast fails, when the
 * base controller's focus and editor callbacks signal that editing starts or ends. onEnter asks
 * animate to go from zero offset and full size to a negative offset of SLIDE_DISTANCE_DP on both
 * axes and SCALE_FACTOR, and onExit passes the same values in reverse.
 */
package com.ya.apple.mall.frameworks.SoftInputAnimation;

import android.app.Activity;
import android.widget.EditText;

import com.ya.apple.mall.controllers.LoginController;

/**
 * 弹起键盘时的动画控制
 */
public class SoftInputTransitionController extends TransitionController {
    public static final float SCALE_FACTOR = .8f;
    public static final int SLIDE_DISTANCE_DP = 75;

    private static int offsetX;
    public static int offsetY;

    /**
     * Both offsets are static, so each construction resets them for every instance; dpToPx works
     * here because the super constructor has already stored the activity.
     */
    SoftInputTransitionController(Activity activity, SoftInputHelper listener, BackEventCatchLayout l, EditText... editTexts) {
        super(activity, listener, l, editTexts);
        offsetX = -dpToPx(SLIDE_DISTANCE_DP);
        offsetY = -dpToPx(SLIDE_DISTANCE_DP);
    }

    public static TransitionController create(Activity activity, BackEventCatchLayout l, EditText... editTexts) {
        SoftInputHelper listener = SoftInputHelper.create(activity);
        return new SoftInputTransitionController(activity, listener, l, editTexts);
    }

    @Override
    protected void onEnter(Activity activity) {
        animate((LoginController) activity, 0, offsetX, 0, offsetY, 1f, SCALE_FACTOR);
    }

    @Override
    protected void onExit(Activity activity) {
        animate((LoginController) activity, offsetX, 0, offsetY, 0, SCALE_FACTOR, 1f);
    }

    @Override
    protected void onSettled(Activity activity) {
    }

    private void animate(final LoginController c, int originX, int transX, int originY, int transY, float originScale, float scale) {
    }
}
