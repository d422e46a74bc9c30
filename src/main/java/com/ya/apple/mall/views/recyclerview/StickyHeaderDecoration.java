package com.ya.apple.mall.views.recyclerview;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v4.util.LongSparseArray;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

/**
 * Gives each group of rows (rows with the same header id; -1 is no header) room for its header
 * above its first row, and keeps the header of the topmost group pinned to the top of the list.
 * The header views are made once per header id until invalidateHeaders().
 */
public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {

    private static final long NO_HEADER_ID = -1L;

    private final StickyRecyclerHeadersAdapter adapter;
    /**
     * Header views cached by header id. Every group with the same id shares one view, and it shows
     * whatever was bound first until invalidateHeaders().
     */
    private final LongSparseArray<View> headerViews = new LongSparseArray<>();

    public StickyHeaderDecoration(StickyRecyclerHeadersAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Called on every draw with the header view and its place in the list's coordinates. A header
     * that is still outside any layout afterwards is drawn there over the list; an override may
     * instead put the view into a layout of its own and move it to the rect.
     */
    public void onHeaderLayout(View headerView, Rect rect) {
    }

    public void invalidateHeaders() {
        headerViews.clear();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Only the first row of a group is given space, the full height of its header. Rows with
        // no header, or with no adapter position yet, get none.
        if (position != RecyclerView.NO_POSITION && hasNewHeader(position)) {
            outRect.set(0, getHeader(parent, position).getHeight(), 0, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        View pinnedHeader = null;
        Rect pinnedRect = null;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || !hasHeader(position)) {
                continue;
            }
            if (pinnedHeader == null) {
                // The topmost group's header stays at the top edge while its rows scroll under it.
                pinnedHeader = getHeader(parent, position);
                // The header sits just above its row when that row starts the group; otherwise it
                // sits at 0. It is never above the top padding.
                int top = hasNewHeader(position) ? child.getTop() - pinnedHeader.getHeight() : 0;
                pinnedRect = headerRect(parent, pinnedHeader, Math.max(parent.getPaddingTop(), top));
            } else if (hasNewHeader(position)) {
                View header = getHeader(parent, position);
                Rect rect = headerRect(parent, header, child.getTop() - header.getHeight());
                // The next group's header pushes the pinned one up and out.
                if (rect.top < pinnedRect.bottom) {
                    pinnedRect.offset(0, rect.top - pinnedRect.bottom);
                }
                place(canvas, header, rect);
            }
        }
        // Drawn last so the pinned header lies over the others.
        if (pinnedHeader != null) {
            place(canvas, pinnedHeader, pinnedRect);
        }
    }

    private Rect headerRect(RecyclerView parent, View header, int top) {
        // The left edge is at the list's left padding and the size is the header's laid-out size.
        return new Rect(parent.getPaddingLeft(), top, parent.getPaddingLeft() + header.getWidth(), top + header.getHeight());
    }

    private void place(Canvas canvas, View header, Rect rect) {
        onHeaderLayout(header, rect);
        // A header already inside a layout is left to that layout, so it is not drawn twice.
        if (header.getParent() == null) {
            canvas.save();
            canvas.translate(rect.left, rect.top);
            header.draw(canvas);
            canvas.restore();
        }
    }

    private boolean hasHeader(int position) {
        return adapter.getHeaderId(position) != NO_HEADER_ID;
    }

    private boolean hasNewHeader(int position) {
        // A group starts at position 0 or wherever the id differs from the row before.
        return hasHeader(position) && (position == 0 || adapter.getHeaderId(position) != adapter.getHeaderId(position - 1));
    }

    @SuppressWarnings("unchecked")
    private View getHeader(RecyclerView parent, int position) {
        long headerId = adapter.getHeaderId(position);
        View header = headerViews.get(headerId);
        if (header == null) {
            // Bound with the position of the first row that asked for this id; later rows with the
            // same id reuse it.
            RecyclerView.ViewHolder holder = adapter.onCreateHeaderViewHolder(parent);
            adapter.onBindHeaderViewHolder(holder, position);
            header = holder.itemView;
            if (header.getLayoutParams() == null) {
                header.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // The width is the list width less padding, per the header's params; the height is
            // unspecified, so the header takes the height it wants.
            int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);
            int childWidth = ViewGroup.getChildMeasureSpec(widthSpec, parent.getPaddingLeft() + parent.getPaddingRight(), header.getLayoutParams().width);
            int childHeight = ViewGroup.getChildMeasureSpec(heightSpec, parent.getPaddingTop() + parent.getPaddingBottom(), header.getLayoutParams().height);
            header.measure(childWidth, childHeight);
            // Laid out at the origin; place() moves the canvas to the rect instead.
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
            headerViews.put(headerId, header);
        }
        return header;
    }
}
