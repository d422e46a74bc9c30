/*
 * Wraps another RecyclerView adapter and places fixed header and footer views around its rows.
 * getItemViewType splits positions three ways, and the view type tells onCreateViewHolder whether
 * to wrap a fixed view or hand over to the inner adapter. Binding and recycling are forwarded only
 * for holders the inner adapter made, with the position shifted by the number of headers. The
 * header and footer lists are the caller's own objects, read on every call, so changes to them
 * show only after this adapter is notified.
 */
package com.ya.apple.mall.views.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Shows the header views, then the rows of the wrapped adapter, then the footer views. Headers and
 * footers get view types of their own below any type the wrapped adapter uses.
 */
public class HeaderFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Header n gets type MIN_VALUE + n and footer n gets MIN_VALUE/2 + n; the two ranges stay
     * apart only while there are fewer than 2^30 headers and the inner adapter uses no types in
     * them.
     */
    private static final int HEADER_TYPE = Integer.MIN_VALUE;
    private static final int FOOTER_TYPE = Integer.MIN_VALUE / 2;

    private final List<View> headerViews;
    private final List<View> footerViews;
    private final RecyclerView.Adapter adapter;

    public HeaderFooterAdapter(List<View> headerViews, List<View> footerViews, RecyclerView.Adapter adapter) {
        this.headerViews = headerViews;
        this.footerViews = footerViews;
        this.adapter = adapter;
        // Any change of the wrapped rows redraws the whole list, since positions are shifted by
        // the headers.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return headerViews.size() + adapter.getItemCount() + footerViews.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerViews.size()) {
            // With 2 headers and 5 rows, positions 0-1 are headers, 2-6 are rows 0-4 and 7 is
            // footer 0, whose type is FOOTER_TYPE + 0.
            return HEADER_TYPE + position;
        }
        int inner = position - headerViews.size();
        if (inner < adapter.getItemCount()) {
            return adapter.getItemViewType(inner);
        }
        return FOOTER_TYPE + inner - adapter.getItemCount();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The type alone says which fixed view to use, so each header or footer position has its
        // own type and its holder is never reused for another view.
        if (viewType >= HEADER_TYPE && viewType < HEADER_TYPE + headerViews.size()) {
            return new FixedViewHolder(headerViews.get(viewType - HEADER_TYPE));
        }
        if (viewType >= FOOTER_TYPE && viewType < FOOTER_TYPE + footerViews.size()) {
            return new FixedViewHolder(footerViews.get(viewType - FOOTER_TYPE));
        }
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Fixed views need no binding; the inner adapter gets its own position, e.g. 4 for
        // position 6 with 2 headers.
        if (!(holder instanceof FixedViewHolder)) {
            adapter.onBindViewHolder(holder, position - headerViews.size());
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (!(holder instanceof FixedViewHolder)) {
            adapter.onViewRecycled(holder);
        }
    }

    private static class FixedViewHolder extends RecyclerView.ViewHolder {
        FixedViewHolder(View itemView) {
            super(itemView);
            // A header view that was shown by an earlier adapter is taken out of its old row.
            if (itemView.getParent() instanceof ViewGroup) {
                ((ViewGroup) itemView.getParent()).removeView(itemView);
            }
        }
    }
}
