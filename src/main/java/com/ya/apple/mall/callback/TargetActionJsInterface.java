/*
 * Bridge object whose @JavascriptInterface methods let page script open app screens through
 * Intents or ask the host to close the web view. The method to builds an action string from the
 * given type and passes param as an extra, while toCart and toIndex open IndexActivity directly.
 */
package com.ya.apple.mall.callback;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.ya.apple.mall.ui.activity.IndexActivity;

public class TargetActionJsInterface {
    private Callback mCallback;
    private Context mContext;

    public TargetActionJsInterface(Callback callback, Context context) {
        this.mCallback = callback;
        this.mContext = context;
    }

    @JavascriptInterface
    public void to(String type, String param) {
        System.out.println("js to type:" + type + " param:" + param);
        // A type that no activity handles gives an action nothing can resolve, and startActivity
        // then throws ActivityNotFoundException.
        Intent intent = new Intent("com.ya.apple.TARGET_" + type);
        intent.putExtra("param", param);
        mContext.startActivity(intent);
    }

    @JavascriptInterface
    public void close() {
        // The callback may be null, and close then does nothing.
        if (mCallback != null) {
            mCallback.closeWebView();
        }
    }

    /**
     * 跳转到购物车页面
     */
    @JavascriptInterface
    public void toCart() {
        Intent intent = new Intent();
        intent.setClass(mContext, IndexActivity.class);
        intent.putExtra("cartType", 3);
        mContext.startActivity(intent);
    }

    /**
     * 跳转到首页
     */
    @JavascriptInterface
    public void toIndex() {
        Intent intent = new Intent();
        intent.setClass(mContext, IndexActivity.class);
        mContext.startActivity(intent);
    }

    public interface Callback {
        public void closeWebView();
    }
}
