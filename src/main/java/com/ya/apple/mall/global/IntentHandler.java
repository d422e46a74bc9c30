package com.ya.apple.mall.global;

import android.content.Intent;

import com.ya.apple.mall.controllers.SireController;
import com.ya.apple.mall.utils.MoneyFormatter;

/**
 * A screen asked for from outside when the app is launched (an intent with the action
 * "com.ya.apple.TARGET_<type>" and the extra "param", as TargetAction builds it) is kept until the
 * home screen shows, and opened from there.
 */
public class IntentHandler {
    /**
     * Only one request is kept; a later launch intent replaces one not yet opened.
     */
    private static TargetAction pending;

    public static void handle(Intent intent) {
        String action = intent == null ? null : intent.getAction();
        if (action != null && action.startsWith(TargetAction.COM_YA_APPLE_TARGET)) {
            // The screen type is whatever follows the prefix in the action.
            pending = new TargetAction(action.substring(TargetAction.COM_YA_APPLE_TARGET.length()), MoneyFormatter.orEmpty(intent.getStringExtra("param")));
        }
    }

    public static void handle(SireController controller) {
        if (pending != null) {
            // Cleared before navigating, so the request opens once even if handle is called again.
            TargetAction action = pending;
            pending = null;
            controller.navigate(Segue.SegueType.PUSH, action);
        }
    }
}
