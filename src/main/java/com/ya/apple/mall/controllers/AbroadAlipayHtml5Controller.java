package com.ya.apple.mall.controllers;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import butterknife.Bind;

import com.ya.apple.mall.R;
import com.ya.apple.mall.views.webview.SchemeParserWebView;

/**
 * 海外版支付宝
 *
 */
public class AbroadAlipayHtml5Controller extends SireController {

    @Bind(R.id.wv_pay)
    SchemeParserWebView webview;

    @Override
    protected int getLayoutId() {
        return R.layout.abroad_alipay_html5_controller;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Plain clients keep links and JavaScript dialogs inside this WebView instead of handing
        // them off to another app.
        webview.setWebViewClient(new WebViewClient());
        webview.setWebChromeClient(new WebChromeClient());
        // The page URL comes from the "param" extra of the starting intent.
        webview.loadUrl(getIntent().getStringExtra("param"));
    }

    @Override
    public void onBackPressed() {
        // Back always returns an empty result, whatever state the page is in. (finishWithResult
        // itself goes back through onBackPressed, so the result is set here.)
        setResult(-100, new Intent());
        super.onBackPressed();
    }
}
