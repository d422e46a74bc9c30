package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * Stand-in for the QQ SDK's user-info request (QQ sign-in is not rebuilt here): with nobody signed
 * in it answers onCancel; else the profile of the signed-in account, named after its openid, with
 * no picture.
 */
public class UserInfo {
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(IUiListener listener) {
        if (token.openId == null) {
            listener.onCancel();
            return;
        }
        try {
            // This stub answers before getUserInfo returns, unlike the QQ SDK, which fetches the
            // profile over the network and answers later.
            listener.onComplete(new JSONObject().put("ret", 0).put("nickname", "QQ" + token.openId.substring(0, 4)).put("figureurl_qq_2", ""));
        } catch (org.json.JSONException e) {
            listener.onError(new UiError());
        }
    }
}
