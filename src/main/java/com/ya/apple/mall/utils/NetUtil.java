package com.ya.apple.mall.utils;

import com.ya.apple.mall.global.SireApp;

/**
 * Network state of the device.
 */
public class NetUtil {
    public static boolean isConnected() {
        // This goes through the application context, so it works without any screen open.
        return CommonUtil.isNetworkConnected(SireApp.getApplication());
    }
}
