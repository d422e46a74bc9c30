package com.ya.apple.mall.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ya.apple.mall.view.refreshview.XRefreshView;

/**
 * 下拉刷新, 上拉加载更多 with a delegate. The pulling and the load more trigger are XRefreshView's;
 * the refresh view holder gives the view shown under the list while more is loading.
 */
public class BGARefreshLayout extends XRefreshView {

    public interface BGARefreshLayoutDelegate {
        void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout);

        /**
         * @return false when nothing more is loaded, so no loading state is shown
         */
        boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout);
    }

    private View mLoadMoreFooterView;

    public BGARefreshLayout(Context context) {
        super(context);
    }

    public BGARefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelegate(final BGARefreshLayoutDelegate delegate) {
        // This replaces any listener set before. The delegate must not be null.
        setXRefreshViewListener(new SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                delegate.onBGARefreshLayoutBeginRefreshing(BGARefreshLayout.this);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // True shows the footer until endLoadingMore is called. False ends the load at
                // once, with no footer shown.
                if (delegate.onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout.this)) {
                    // setRefreshViewHolder must have run first with loading more enabled;
                    // otherwise the footer is null.
                    mLoadMoreFooterView.setVisibility(View.VISIBLE);
                } else {
                    stopLoadMore();
                }
            }
        });
    }

    public void setRefreshViewHolder(BGANormalRefreshViewHolder refreshViewHolder) {
        mLoadMoreFooterView = refreshViewHolder.getLoadMoreFooterView();
        // Pull to load is enabled only when the holder has a footer.
        setPullLoadEnable(mLoadMoreFooterView != null);
        if (mLoadMoreFooterView != null) {
            // The footer is hidden until a load begins.
            mLoadMoreFooterView.setVisibility(View.GONE);
            addView(mLoadMoreFooterView);
        }
    }

    public void endRefreshing() {
        stopRefresh();
    }

    public void endLoadingMore() {
        stopLoadMore();
        if (mLoadMoreFooterView != null) {
            mLoadMoreFooterView.setVisibility(View.GONE);
        }
    }

    /**
     * @param isNotLoadingMore true: no more loading until it is set false again
     */
    public void setIsNotLoadingMore(boolean isNotLoadingMore) {
        // True turns loading more off for good until false is passed.
        setLoadComplete(isNotLoadingMore);
    }
}
