/*
 * Gathers the login token, customer id, cart id, app source and version name into a header map and
 * builds an AsyncHttpClient that sends them on every request.
 */
package com.ya.apple.mall.common;

import android.app.Activity;

import com.ya.apple.async.http.AsyncHttpClient;
import com.ya.apple.mall.global.SireApp;
import com.ya.apple.mall.utils.CommonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 每个请求都带的请求头：登录凭证、用户、购物车、渠道和版本
 */
public class CommonHeaders {

    public static Map<String, String> getHeaderParams(Activity activity) {
        // A HashMap, so the order in which headers are added to the client is not defined.
        Map<String, String> headers = new HashMap<String, String>();
        // Read from CommonUtil on each call, so every new client carries the values current at
        // that time.
        headers.put("Token", CommonUtil.getToken(activity));
        headers.put("CustomerId", CommonUtil.getCustomerId(activity));
        headers.put("CartId", CommonUtil.getCartId(activity));
        headers.put("Source", SireApp.Source);
        headers.put("AppVersion", CommonUtil.getVersionName(activity));
        return headers;
    }

    /**
     * 返回带上这些请求头的客户端
     */
    public static AsyncHttpClient setHeaderParam(Activity activity) {
        // A new client on every call; its headers are fixed then, so a client made before login
        // keeps the values read at creation.
        AsyncHttpClient client = new AsyncHttpClient();
        for (Map.Entry<String, String> header : getHeaderParams(activity).entrySet()) {
            client.addHeader(header.getKey(), header.getValue());
        }
        return client;
    }
}
