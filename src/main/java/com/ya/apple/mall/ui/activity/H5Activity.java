/*
 * Hosts a WebView that opens either a URL passed in the param extra or a built-in page chosen by
 * the H5Param index, sending the CommonHeaders headers with each load. A progress dialog covers
 * the page until loading passes 80 percent. The title bar stays hidden unless a NeedTitle extra is
 * given or index 1 is chosen. The page can close the activity through a JavaScript bridge or by
 * closing its window.
 */
package com.ya.apple.mall.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ya.apple.mall.R;
import com.ya.apple.mall.callback.TargetActionJsInterface;
import com.ya.apple.mall.common.CommonHeaders;
import com.ya.apple.mall.common.Constants;

public class H5Activity extends BaseActivity {
    private View mTitleBarLayout;

    @Override
    public int loadLayoutView() {
        return R.layout.fragment_stdudy;
    }

    @Override
    public void findViewById() {
        mStudyWebView = (WebView) findViewById(R.id.study_webView);
        mTitleBarBackLl = (LinearLayout) findViewById(R.id.title_bar_back_ll);
        mTitleBarTv = (TextView) findViewById(R.id.title_bar_tv);
        mTitleBarLayout = findViewById(R.id.title_bar_layout);
        // Hidden by default; initData shows it only for a NeedTitle extra or for the index 1 page.
        mTitleBarLayout.setVisibility(View.GONE);
    }

    private LinearLayout mTitleBarBackLl;
    private WebView mStudyWebView;
    private TextView mTitleBarTv;

    @Override
    public void initData() {
        showProgressDialog();
        String h5Url = "";
        mTitleBarBackLl.setOnClickListener(this);
        Intent intent = getIntent();
        String param = intent.getStringExtra("param");
        String needTitle = intent.getStringExtra(Constants.NeedTitle);
        if (!TextUtils.isEmpty(needTitle)) {
            mTitleBarLayout.setVisibility(View.VISIBLE);
            mTitleBarTv.setText(needTitle);
        }
        // An explicit URL wins; otherwise pick a built-in page by index
        if (!TextUtils.isEmpty(param)) {
            h5Url = param;
        } else {
            // A missing H5Param extra gives 0, the Baike page; an index outside 0 to 7 leaves
            // h5Url empty.
            int intExtra = intent.getIntExtra("H5Param", 0);
            switch (intExtra) {
                case 0:
                    h5Url = Constants.H5_Baike;
                    break;
                case 1:
                    mTitleBarLayout.setVisibility(View.VISIBLE);
                    mTitleBarTv.setText("海外专区");
                    h5Url = Constants.H5_Haiwai;
                    break;
                case 2:
                    h5Url = Constants.H5_Help;
                    break;
                case 3:
                    h5Url = Constants.H5_Baozhang;
                    break;
                case 4:
                    h5Url = Constants.H5_About;
                    break;
                case 5:
                    h5Url = Constants.App_Index;
                    break;
                case 6:
                    h5Url = Constants.ALIPAY_CALLBACK_URL;
                    break;
                case 7:
                    h5Url = Constants.COD_CALLBACK_URL;
                    break;
            }
        }
        mStudyWebView.loadUrl(h5Url, CommonHeaders.getHeaderParams(this));
        mStudyWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                System.out.println("should url:" + url);
                // Each followed link is loaded again with the common headers, so later pages carry
                // the same headers as the first.
                view.loadUrl(url, CommonHeaders.getHeaderParams(mActivity));
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
        mStudyWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                System.out.println("newProgress:" + newProgress);
                // Example: progress reports of 50, 85 and 100 close the dialog at 85, and the
                // close call repeats for each later report.
                if (newProgress >= 80) {
                    closeProgressDialog();
                }
            }

            @Override
            public void onCloseWindow(WebView window) {
                super.onCloseWindow(window);
                // A page that closes its own window ends the activity.
                finish();
            }
        });
        mStudyWebView.getSettings().setJavaScriptEnabled(true);
        // The bridge is exposed to page scripts as targetActionJsInterface, and its closeWebView
        // callback finishes the activity.
        TargetActionJsInterface targetActionJsInterface = new TargetActionJsInterface(new TargetActionJsInterface.Callback() {
            @Override
            public void closeWebView() {
                finish();
            }
        }, mActivity);
        mStudyWebView.addJavascriptInterface(targetActionJsInterface, "targetActionJsInterface");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_bar_back_ll:
                finish();
                break;
            default:
                break;
        }
    }
}
