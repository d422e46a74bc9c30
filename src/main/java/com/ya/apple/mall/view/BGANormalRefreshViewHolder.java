package com.ya.apple.mall.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.ya.apple.mall.R;

/**
 * The views of a BGARefreshLayout: the "loading more" footer, when loading more is enabled.
 */
public class BGANormalRefreshViewHolder {

    private View mLoadMoreFooterView;

    public BGANormalRefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        // When loading more is disabled the footer stays null. BGARefreshLayout then turns pull to
        // load off.
        if (isLoadingMoreEnabled) {
            // The footer is inflated with no parent; BGARefreshLayout adds it itself.
            mLoadMoreFooterView = LayoutInflater.from(context).inflate(R.layout.view_normal_refresh_footer, null);
        }
    }

    public View getLoadMoreFooterView() {
        return mLoadMoreFooterView;
    }
}
