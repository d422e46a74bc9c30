package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.tencent.connect.auth.QQToken;

import org.json.JSONObject;

/**
 * Stand-in for the QQ SDK's entry point (QQ sign-in is not rebuilt here). login() answers onCancel
 * when QQ is not installed; when it is, the QQ account on this device authorizes at once and the
 * listener gets the openid (one per app id and device), and the session is valid from then on.
 */
public class Tencent {
    private final String appId;
    private final QQToken token = new QQToken();

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        long installed;
        try {
            installed = activity.getPackageManager().getPackageInfo("com.tencent.mobileqq", 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            listener.onCancel();
            return 0;
        }
        token.openId = Integer.toHexString((appId + installed).hashCode()).toUpperCase();
        try {
            // This stub calls the listener before login returns, unlike the QQ SDK, which answers
            // only after QQ hands back to the activity's onActivityResult.
            listener.onComplete(new JSONObject().put("openid", token.openId).put("pay_token", "").put("ret", 0));
        } catch (org.json.JSONException e) {
            listener.onError(new UiError());
        }
        return 0;
    }

    public boolean isSessionValid() {
        return token.openId != null;
    }

    public QQToken getQQToken() {
        return token;
    }
}
