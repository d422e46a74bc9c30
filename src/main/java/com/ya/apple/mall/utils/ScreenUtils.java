package com.ya.apple.mall.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.ya.apple.mall.global.SireApp;

/**
 * Screen size, app and device facts, and small checks on the device.
 */
public class ScreenUtils {
    private static final String CHANNEL_KEY = "UMENG_CHANNEL";
    private static final String BUILDER_KEY = "BUILDER";

    private static int headerHeight;
    private static long lastActionTime;

    /**
     * Takes the header height (the action bar size of the activity's theme) from the home screen.
     */
    public static void init(Activity activity) {
        // headerHeight stays 0 until this runs, so getHeaderHeight is only valid after the home
        // screen has called init.
        TypedValue value = new TypedValue();
        activity.getTheme().resolveAttribute(android.R.attr.actionBarSize, value, true);
        // This turns the theme's dimension into whole pixels for this display.
        headerHeight = TypedValue.complexToDimensionPixelSize(value.data, activity.getResources().getDisplayMetrics());
    }

    public static int getHeaderHeight() {
        return headerHeight;
    }

    public static int getScreenWidth() {
        return getMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return getMetrics().heightPixels;
    }

    private static DisplayMetrics getMetrics() {
        return SireApp.getApplication().getResources().getDisplayMetrics();
    }

    public static String getVersionName() {
        return CommonUtil.getVersionName(SireApp.getApplication());
    }

    /**
     * The version code.
     */
    public static String getAppVersion() {
        return String.valueOf(CommonUtil.getAppVersionNum(SireApp.getApplication()));
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * The distribution channel, from the manifest's meta-data UMENG_CHANNEL; "" when not set.
     */
    public static String getChannel() {
        return getMetaData(CHANNEL_KEY);
    }

    /**
     * Who built the package, from the manifest's meta-data BUILDER; "" when not set.
     */
    public static String getBuilder() {
        return getMetaData(BUILDER_KEY);
    }

    private static String getMetaData(String key) {
        Context context = SireApp.getApplication();
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // A missing key gives "". valueOf is used because a numeric-looking meta-data value is
            // stored as an Integer, not a String.
            if (metaData != null && metaData.get(key) != null) {
                return String.valueOf(metaData.get(key));
            }
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.error("no package info", e);
        }
        return "";
    }

    public static boolean isAppInstalled(String packageName) {
        try {
            SireApp.getApplication().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * True when the previous call came less than the given milliseconds ago: a repeated tap or a
     * second back press. Every call counts as the new previous one.
     */
    public static boolean isRepeatedWithin(long millis) {
        // elapsedRealtime keeps counting through sleep and ignores changes to the wall clock, so
        // the gap cannot go negative.
        long now = SystemClock.elapsedRealtime();
        // A value of 0 means there has been no call yet, so the first call is never a repeat. All
        // callers share this one timestamp.
        boolean repeated = lastActionTime != 0 && now - lastActionTime < millis;
        lastActionTime = now;
        return repeated;
    }

    /**
     * Opens the dialer with the number filled in.
     */
    public static void callPhone(Context context, String phoneNumber) {
        // ACTION_DIAL only fills in the number; the user still presses call, so no call permission
        // is used.
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber)));
    }
}
