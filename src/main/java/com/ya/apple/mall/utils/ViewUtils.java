package com.ya.apple.mall.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.ya.apple.mall.R;
import com.ya.apple.mall.controllers.SireController;
import com.ya.apple.mall.global.SireApp;

/**
 * View helpers on the application context: unit conversion, inflating, toasts and visibility.
 */
public class ViewUtils {
    /**
     * One toast is reused, so a new message replaces the one showing instead of queuing behind it.
     */
    private static Toast toast;

    public static Context getContext() {
        return SireApp.getApplication();
    }

    public static int dpToPx(float dp) {
        // The + 0.5f rounds to the nearest pixel instead of truncating. For example, 1dp at
        // density 1.5 is 1.5, which becomes 2, not 1.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getContext().getResources().getDisplayMetrics()) + 0.5f);
    }

    public static int sp(float sp) {
        // This rounds the same way as dpToPx. scaledDensity includes the user's font size setting.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getContext().getResources().getDisplayMetrics()) + 0.5f);
    }

    /**
     * Text sizes given in sp, turned into pixels.
     */
    public static float convertToPixels(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getContext().getResources().getDisplayMetrics());
    }

    public static float pxToSp(float px) {
        // This undoes convertToPixels. For example, 30px at scaledDensity 2.0 is 15sp.
        return px / getContext().getResources().getDisplayMetrics().scaledDensity;
    }

    /**
     * Height of the system status bar when the window is drawn under it (translucent status bar),
     * so content can keep clear of it; 0 when the window starts below the status bar.
     */
    public static int getStatusBarHeight(Context context) {
        // Without a translucent status bar, the window already starts below the status bar, so
        // nothing needs offsetting. A non-Activity context has no window to check.
        if (!(context instanceof Activity)
                || (((Activity) context).getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) == 0) {
            return 0;
        }
        // This looks up the platform's own dimension. getIdentifier returns 0 when the device
        // lacks it, and then 0 is returned.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId == 0 ? 0 : context.getResources().getDimensionPixelSize(resId);
    }

    /**
     * The part of the controller's page that the status bar covers.
     */
    public static int getTopOffset(SireController controller) {
        // Passed as a Context, this gives 0 unless the controller is an Activity with a
        // translucent status bar.
        return getStatusBarHeight(controller);
    }

    /**
     * Colors of the loading spinners: the theme's primary and accent colors.
     */
    public static int[] getSchemeColors(Context context) {
        TypedValue primary = new TypedValue();
        TypedValue accent = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.colorPrimary, primary, true);
        context.getTheme().resolveAttribute(R.attr.colorAccent, accent, true);
        // An attribute the theme does not define leaves data at 0, which draws as transparent.
        return new int[]{primary.data, accent.data};
    }

    /**
     * Decodes only the size of a drawable (outWidth, outHeight), not its pixels.
     */
    public static BitmapFactory.Options decodeBitmapBounds(int drawableResId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // No pixel memory is allocated. decodeResource returns null and only the out fields are
        // filled.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getContext().getResources(), drawableResId, options);
        return options;
    }

    public static View inflate(int layoutId) {
        // With a null root, the layout_ sizes on the XML's root view are not applied until the
        // view is added to a parent.
        return LayoutInflater.from(getContext()).inflate(layoutId, null);
    }

    public static String getString(int resId) {
        return getContext().getString(resId);
    }

    public static String getText(TextView textView) {
        // Leading and trailing spaces are trimmed, so a field holding only spaces reads as "".
        return textView.getText().toString().trim();
    }

    /**
     * May be called from any thread; the toast is shown on the main thread.
     */
    public static void showToast(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The first toast is built on the application context and kept, so later calls
                // only change its text.
                if (toast == null) {
                    toast = Toast.makeText(getContext(), message, Toast.LENGTH_SHORT);
                } else {
                    toast.setText(message);
                }
                toast.show();
            }
        });
    }

    /**
     * Runs at once on the main thread, otherwise posts to it.
     */
    public static void runOnUiThread(Runnable runnable) {
        // On the main thread the runnable runs before this call returns. From another thread the
        // call returns first.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            SireApp.getHandler().post(runnable);
        }
    }

    public static void setVisible(boolean visible, View view) {
        // GONE also frees the view's space, unlike INVISIBLE.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void removeFromParent(View view) {
        ViewParent parent = view.getParent();
        // A view with no parent, or one whose parent is not a ViewGroup, is left as it is.
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }

    /**
     * Drops the toast kept for reuse, when the app's last screen goes.
     */
    public static void release() {
        if (toast != null) {
            // cancel hides a toast still showing. Nulling the field lets the next showToast build
            // a fresh one.
            toast.cancel();
            toast = null;
        }
    }
}
