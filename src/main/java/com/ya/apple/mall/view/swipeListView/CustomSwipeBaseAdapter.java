/*
 * Builds rows for a swipe list. A new row wraps a swipe left view and an item view in a
 * SwipeLayout and keeps its holder in the row's tag. A recycled row reuses that holder after being
 * closed without animation. mItemLayoutView passes the new row to createViewHolder, which must
 * read getItemLayoutView during that call. Both bind hooks run on every getView call.
 */
package com.ya.apple.mall.view.swipeListView;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ya.apple.mall.view.SuperRecyclerView.SwipeLayout;

import java.util.List;

/**
 * Adapter of a CustomSwipeListView. Each row is a SwipeLayout holding the item view and, behind
 * its right edge, the swipe left view; one holder (createViewHolder, made over the whole row from
 * getItemLayoutView) serves both.
 */
public abstract class CustomSwipeBaseAdapter<T> extends BaseAdapter {

    /**
     * Used to build the rows, and passed to every hook.
     */
    private Context mContext;
    private List<T> mAdapterData;
    /**
     * Set just before createViewHolder runs; afterwards it still holds the most recently created
     * row.
     */
    private View mItemLayoutView;

    public CustomSwipeBaseAdapter(Context context) {
        mContext = context;
    }

    public List<T> getAdapterData() {
        return mAdapterData;
    }

    public void setAdapterData(List<T> adapterData) {
        mAdapterData = adapterData;
        notifyDataSetChanged();
    }

    /**
     * The row being made, while createViewHolder runs.
     */
    public View getItemLayoutView() {
        return mItemLayoutView;
    }

    public abstract RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType);

    protected abstract View newItemView(Context context, int position, ViewGroup parent);

    protected abstract View newSwipeLeftView(Context context, int position, ViewGroup parent);

    protected abstract void bindItemView(RecyclerView.ViewHolder holder, Context context, int position);

    protected abstract void bindSwipeLeftView(RecyclerView.ViewHolder holder, Context context, int position);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RecyclerView.ViewHolder holder;
        if (convertView == null) {
            SwipeLayout row = new SwipeLayout(mContext);
            // Child order is fixed here: the swipe left view at index 0, the item view at index 1.
            row.addView(newSwipeLeftView(mContext, position, row));
            row.addView(newItemView(mContext, position, row));
            // Must be set before createViewHolder, which reads it through getItemLayoutView.
            mItemLayoutView = row;
            // The holder is kept in the tag so a recycled row can find it again.
            holder = createViewHolder(parent, getItemViewType(position));
            row.setTag(holder);
            convertView = row;
        } else {
            // A recycled row is closed without animation, so a row left open does not show up open
            // for another item.
            holder = (RecyclerView.ViewHolder) convertView.getTag();
            ((SwipeLayout) convertView).close(false);
        }
        // Both views are bound on every call, for new and recycled rows alike.
        bindItemView(holder, mContext, position);
        bindSwipeLeftView(holder, mContext, position);
        return convertView;
    }
}
