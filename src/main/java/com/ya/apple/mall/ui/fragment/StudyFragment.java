/*
 * Shows a web page in a WebView behind a progress dialog: initData opens the dialog, starts
 * loading Constants.H5_Baike, keeps followed links inside the same view and closes the dialog once
 * loading reports completion.
 */
package com.ya.apple.mall.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ya.apple.mall.R;
import com.ya.apple.mall.common.Constants;

//知多点Fragment
public class StudyFragment extends  BaseFragment {
    private WebView mStudyWebView;
    private RecyclerView mRecyclerView;
    @Override
    protected int loadView() {
        return R.layout.fragment_stdudy;
    }
    @Override
    protected boolean initData(View rootView, Bundle savedInstanceState) {
        showProgressDialog();
        mStudyWebView.loadUrl(Constants.H5_Baike);
        mStudyWebView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links the page follows are loaded into this same WebView rather than handed to
                // another app.
                view.loadUrl(url);
                return false;
            }
        });
        mStudyWebView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Only a report of exactly 100 closes the dialog; lower values leave it open.
                if (newProgress == 100) {
                    closeProgressDialog();
                }
            }
        });
        mStudyWebView.getSettings().setJavaScriptEnabled(true);
        return false;
    }

    @Override
    public void onClick(View v) {
    
    }

    @Override
    protected void findViewById(View btn) {
        mStudyWebView = (WebView) findViewById(R.id.study_webView);
    }

}
