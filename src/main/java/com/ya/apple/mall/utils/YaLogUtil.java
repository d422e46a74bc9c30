/*
 * Passes a caller-given tag and message straight to Android's Log at verbose, debug, info, warn or
 * error level, one method per level.
 */
package com.ya.apple.mall.utils;

import android.util.Log;

/**
 * 日志工具
 */
public class YaLogUtil {

    public static void verbose(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
