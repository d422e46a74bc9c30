package com.ya.apple.mall.views.hud;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ya.apple.mall.R;

/**
 * The one "working…" box of the app: a spinner with a message over the screen. Showing it again
 * replaces the one on screen; dismiss() takes it away from anywhere.
 */
public class ProgressHUD {

    /**
     * Holds the dialog, and through it the context it was made with, until dismiss clears it.
     */
    private static Dialog hud;

    public static void show(Context context, String message) {
        // Closes any box already up first, so at most one is on screen.
        dismiss();
        hud = new Dialog(context, R.style.MyProgressDialog_style);
        hud.setContentView(R.layout.view_componnent_progress_hud);
        TextView messageView = (TextView) hud.findViewById(R.id.progress_hud_message_tv);
        messageView.setText(message);
        // A null or empty message leaves only the spinner.
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        // The back key still closes the box. hud then stays set until the next show or dismiss,
        // which finds it not showing.
        hud.setCanceledOnTouchOutside(false);
        hud.show();
    }

    public static void dismiss() {
        if (hud != null) {
            if (hud.isShowing()) {
                hud.dismiss();
            }
            hud = null;
        }
    }
}
