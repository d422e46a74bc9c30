/*
 * Shows a progress indicator and a hint text, switched by the caller among four states: loading,
 * idle, failed and complete. It starts idle. Of the four state methods, only onStateComplete
 * reaches beyond the view, telling the adapter to drop the footer row.
 */
package com.ya.apple.mall.view.refreshview;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ya.apple.mall.R;
import com.ya.apple.mall.view.refreshview.recyclerview.UltimateViewAdapter;

/**
 * 列表底部的加载更多视图; the list adapter shows it as its last row (setCustomLoadMoreView).
 */
public class XRefreshViewFooter extends LinearLayout {

    private View mProgressBar;
    private TextView mHintView;

    public XRefreshViewFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // Inflated into this layout itself, so the child ids can be found directly on it.
        LayoutInflater.from(context).inflate(R.layout.xrefreshview_footer, this);
        mProgressBar = findViewById(R.id.xrefreshview_footer_progressbar_iv);
        mHintView = (TextView) findViewById(R.id.xrefreshview_footer_hint_textview);
        // Starts idle: indicator hidden, normal hint.
        onStateFinish();
    }

    public void onStateRefreshing() {
        // Only the loading state shows the indicator; every other state hides it.
        mProgressBar.setVisibility(View.VISIBLE);
        mHintView.setText(R.string.xrefreshview_footer_hint_loading);
    }

    public void onStateFinish() {
        mProgressBar.setVisibility(View.GONE);
        mHintView.setText(R.string.xrefreshview_footer_hint_normal);
    }

    public void onStateFailed() {
        mProgressBar.setVisibility(View.GONE);
        mHintView.setText(R.string.xrefreshview_footer_hint_faied);
    }

    /**
     * Nothing more to load: the footer says so and the adapter stops counting it as a row.
     */
    public void onStateComplete(UltimateViewAdapter adapter) {
        mProgressBar.setVisibility(View.GONE);
        mHintView.setText(R.string.xrefreshview_footer_hint_complete);
        // With hasMore false, getItemCount no longer adds this row; the adapter is notified only
        // if the flag actually changed.
        adapter.setHasMore(false);
    }
}
