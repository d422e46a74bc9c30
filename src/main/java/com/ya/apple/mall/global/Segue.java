package com.ya.apple.mall.global;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens a screen from a controller and plays the transition of its kind. The kind travels with the
 * intent, so the opened screen plays the matching way out when it goes back.
 */
public class Segue {
    public static final String EXTRA_SEGUE_TYPE = "segue type";
    /**
     * An intent with this extra is started for a result under that request code.
     */
    public static final String EXTRA_REQUEST_CODE = "request_code";

    public enum SegueType {
        /**
         * Onto the stack; going back slides the screen out to the right.
         */
        PUSH,
        /**
         * Over the current screen; it fades in and out.
         */
        MODAL,
        /**
         * Back to the screen's instance already in the stack (the screens above it close), or a new
         * one; with the system's transition.
         */
        TRADITIONAL
    }

    private Activity activity;
    private SegueType arrivedBy;

    public Segue(Activity activity) {
        // Used only to tell whether the segue is still attached; perform starts screens from the
        // activity passed to it.
        this.activity = activity;
    }

    public void attach(Activity activity) {
        String type = activity.getIntent() == null ? null : activity.getIntent().getStringExtra(EXTRA_SEGUE_TYPE);
        // No extra means TRADITIONAL; a name that is not a SegueType makes valueOf throw.
        arrivedBy = type == null ? SegueType.TRADITIONAL : SegueType.valueOf(type);
    }

    /**
     * After this the segue opens nothing more for its activity.
     */
    public void detach(Activity activity) {
        this.activity = null;
    }

    public void perform(SegueType type, Intent intent, Activity from) {
        if (activity == null) {
            return;
        }
        // Written into the intent so attach on the opened screen knows how to play its way out.
        intent.putExtra(EXTRA_SEGUE_TYPE, type.name());
        if (type == SegueType.TRADITIONAL) {
            // Reuses the instance already in the stack and closes the screens above it.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        // 0 means no result is wanted, so request codes passed in the extra must not be 0.
        int requestCode = intent.getIntExtra(EXTRA_REQUEST_CODE, 0);
        if (requestCode != 0) {
            from.startActivityForResult(intent, requestCode);
        } else {
            from.startActivity(intent);
        }
        if (type == SegueType.MODAL) {
            // Must come right after the start call to replace that start's transition.
            from.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    /**
     * Called after the back press; plays the way out that matches how the screen was opened.
     */
    public void back(Activity activity) {
        // Only a back press that really finishes the activity plays a way out.
        if (!activity.isFinishing()) {
            return;
        }
        // TRADITIONAL screens get no override and keep the system's transition.
        if (arrivedBy == SegueType.PUSH) {
            activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        } else if (arrivedBy == SegueType.MODAL) {
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }
}
