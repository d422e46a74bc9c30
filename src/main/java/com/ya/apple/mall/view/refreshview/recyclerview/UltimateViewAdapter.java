package com.ya.apple.mall.view.refreshview.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Adapter of the lists inside XRefreshView. Subclasses give the data rows
 * (getAdapterItemCount, onCreateViewHolder(ViewGroup), onBindViewHolder); while hasMore is set,
 * the custom load more view is shown after them as one more row, wrapped by getViewHolder.
 */
public abstract class UltimateViewAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private View mCustomLoadMoreView;
    private boolean mHasMore;
    /**
     * Each new load more view gets its own view type, so a holder made for an earlier one is never
     * reused for it.
     */
    private int mLoadMoreViewType = Integer.MIN_VALUE;

    public abstract VH getViewHolder(View view);

    public abstract VH onCreateViewHolder(ViewGroup parent);

    public abstract int getAdapterItemCount();

    public abstract long generateHeaderId(int position);

    public abstract RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent);

    public abstract void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position);

    public void setCustomLoadMoreView(View customLoadMoreView) {
        mCustomLoadMoreView = customLoadMoreView;
        // Types count up from Integer.MIN_VALUE, so the first load more type is MIN_VALUE + 1 and
        // never meets the data rows' type 0.
        mLoadMoreViewType++;
        notifyDataSetChanged();
    }

    public void setHasMore(boolean hasMore) {
        if (mHasMore != hasMore) {
            mHasMore = hasMore;
            notifyDataSetChanged();
        }
    }

    private boolean isLoadMoreRow(int position) {
        // The load more row comes right after the data rows: with 10 data rows it is position 10.
        return mHasMore && mCustomLoadMoreView != null && position == getAdapterItemCount();
    }

    @Override
    public int getItemCount() {
        // The extra row counts only when hasMore is set and a view has been given.
        return getAdapterItemCount() + (mHasMore && mCustomLoadMoreView != null ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // All data rows share view type 0.
        return isLoadMoreRow(position) ? mLoadMoreViewType : 0;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == mLoadMoreViewType) {
            // The one view instance is wrapped, so only one holder of this type can exist.
            return getViewHolder(mCustomLoadMoreView);
        }
        return onCreateViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(VH holder, int position, List<Object> payloads) {
        // The load more row is never bound; it shows whatever state its view was last set to.
        if (!isLoadMoreRow(position)) {
            onBindViewHolder(holder, position);
        }
    }
}
