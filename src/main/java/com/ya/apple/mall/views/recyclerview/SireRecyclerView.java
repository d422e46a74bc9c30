/*
 * A RecyclerView that pads its top for the status bar after inflation, can wrap its adapter with
 * one header and one footer, and can build its own adapter from a DataProvider. wrappedAdapter
 * holds whatever adapter is attached, which is the header/footer wrapper when one exists, and
 * notifyChange and getWrappedAdapter act on it. setupRecyclerView needs adapterDelegate set before
 * it is called when no adapter exists yet. NotifyType values map one-to-one onto the adapter's
 * notify methods, both for direct calls and for NotifyEvent objects.
 */
package com.ya.apple.mall.views.recyclerview;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.ya.apple.mall.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class SireRecyclerView extends RecyclerView implements WrappedAdapterProvider {

    /**
     * Null until setAdapter or setupRecyclerView runs; notifyChange dereferences it without a
     * check.
     */
    private android.support.v7.widget.RecyclerView.Adapter wrappedAdapter;
    /**
     * Read lazily by DataAdapter when creating and binding holders, and by setupRecyclerView for
     * the item list.
     */
    public SireRecyclerView.DataProvider adapterDelegate;

    /**
     * These same list objects are passed to every HeaderFooterAdapter built here.
     */
    private ArrayList<View> headerViews = new ArrayList<>();
    private ArrayList<View> footerViews = new ArrayList<>();

    public SireRecyclerView(Context context) {
        super(context);
    }

    public SireRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SireRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs only when the view is inflated from XML, not when it is built in code.
        applyStatusBarPadding();
    }

    /**
     * 状态栏适配
     */
    private void applyStatusBarPadding() {
        setTopPadding((int) ViewUtils.getStatusBarHeight(getContext()));
    }

    public void setTopPadding(int padding) {
        // Each padding setter replaces all four sides, so setBottomPadding after setTopPadding
        // drops the top padding.
        setPadding(0, padding, 0, 0);
        disableClipping();
    }

    public void setBottomPadding(int padding) {
        setPadding(0, 0, 0, padding);
        disableClipping();
    }

    private void disableClipping() {
        // With clipping off, items scroll into the padded area instead of being cut at the padding
        // edge.
        setClipToPadding(false);
        setClipChildren(false);
    }

    public void setTopAndBottonPadding(int padding) {
        setPadding(0, padding, 0, padding);
        disableClipping();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        Adapter newAdapter = adapter;
        // Wrapping happens only if a header or footer was added before this call; later additions
        // rewrap in addHeaderView or addFooterView.
        if (headerViews.isEmpty() && footerViews.isEmpty()) {
            super.setAdapter(newAdapter);
        } else {
            HeaderFooterAdapter headerFooterAdapter = new HeaderFooterAdapter(headerViews, footerViews, adapter);
            super.setAdapter(headerFooterAdapter);
            newAdapter = headerFooterAdapter;
        }
        wrappedAdapter = newAdapter;
    }

    public void addHeaderView(View view) {
        // The list is cleared first, so there is at most one header. With an adapter already set,
        // it is rewrapped and the wrapper is attached through super.setAdapter.
        headerViews.clear();
        headerViews.add(view);
        // An adapter that is already a HeaderFooterAdapter is not rebuilt.
        if (wrappedAdapter != null && !(wrappedAdapter instanceof HeaderFooterAdapter)) {
            wrappedAdapter = new HeaderFooterAdapter(headerViews, footerViews, wrappedAdapter);
            super.setAdapter(wrappedAdapter);
        }
    }

    public void addFooterView(View view) {
        // At most one footer; it is rewrapped and attached the same way as the header.
        footerViews.clear();
        footerViews.add(view);
        if (wrappedAdapter != null && !(wrappedAdapter instanceof HeaderFooterAdapter)) {
            wrappedAdapter = new HeaderFooterAdapter(headerViews, footerViews, wrappedAdapter);
            super.setAdapter(wrappedAdapter);
        }
    }


    public void setupRecyclerView(RecyclerView.LayoutManager layoutManager) {
        setLayoutManager(layoutManager);
        setHasFixedSize(true);
        setItemAnimator(new DefaultItemAnimator());
        // The first call builds a DataAdapter over adapterDelegate.getItems() and attaches it
        // through the overridden setAdapter; later calls only refresh the existing adapter.
        if (wrappedAdapter == null) {
            wrappedAdapter = new SireRecyclerView.DataAdapter<>(adapterDelegate.getItems());
            setAdapter(wrappedAdapter);
        } else {
            wrappedAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.Adapter getWrappedAdapter() {
        return wrappedAdapter;
    }


    public void dispatchEvent(SireRecyclerView.NotifyEvent event) {
        // Notifies the adapter carried by the event, not wrappedAdapter, then reset zeroes
        // position and count and sets the type back to DATASET_CHANGED but keeps the adapter.
        notifyAdapter(event.adapter, event.type, event.position, event.count);
        event.reset();
    }

    private void notifyAdapter(RecyclerView.Adapter adapter,
                               SireRecyclerView.NotifyType type, int pos,
                               int count) {
        switch (type) {
            case DATASET_CHANGED:
                adapter.notifyDataSetChanged();
                break;
            case ITEM_CHANGED:
                adapter.notifyItemChanged(pos);
                break;
            case ITEM_CHANGED_RANGE:
                adapter.notifyItemRangeChanged(pos, count);
                break;
            case ITEM_INSERT:
                adapter.notifyItemInserted(pos);
                break;
            case ITEM_INSERT_RANGE:
                adapter.notifyItemRangeInserted(pos, count);
                break;
            case ITEM_REMOVE:
                adapter.notifyItemRemoved(pos);
                break;
            case ITEM_REMOVE_RANGE:
                adapter.notifyItemRangeRemoved(pos, count);
                break;
            case ITEM_MOVE:
                // For moves, count is used as the target position: (2, 5) moves the item from 2 to
                // 5.
                adapter.notifyItemMoved(pos, count);
                break;
        }
    }

    public void notifyChange(SireRecyclerView.NotifyType type, int pos, int count) {
        // Positions are in the attached adapter's terms, so with a header wrapper they include the
        // header rows.
        switch (type) {
            case DATASET_CHANGED:
                wrappedAdapter.notifyDataSetChanged();
                break;
            case ITEM_CHANGED:
                wrappedAdapter.notifyItemChanged(pos);
                break;
            case ITEM_CHANGED_RANGE:
                wrappedAdapter.notifyItemRangeChanged(pos, count);
                break;
            case ITEM_INSERT:
                wrappedAdapter.notifyItemInserted(pos);
                break;
            case ITEM_INSERT_RANGE:
                wrappedAdapter.notifyItemRangeInserted(pos, count);
                break;
            case ITEM_REMOVE:
                wrappedAdapter.notifyItemRemoved(pos);
                break;
            case ITEM_REMOVE_RANGE:
                wrappedAdapter.notifyItemRangeRemoved(pos, count);
                break;
            case ITEM_MOVE:
                wrappedAdapter.notifyItemMoved(pos, count);
                break;
        }
    }

    /**
     * A non-static inner class, so it reads the enclosing view's current adapterDelegate on each
     * create and bind.
     */
    private class DataAdapter<T> extends RecyclerView.Adapter {

        private final List<T> data;

        public DataAdapter(List<T> data) {
            this.data = data;
        }

        // 回收holder
        public void recycleHolder(SireRecyclerView.BaseViewHolder holder) {
            holder.onRecycled();
        }

        // 创建holder
        public SireRecyclerView.BaseViewHolder createHolder(ViewGroup parent, int viewType) {
            return adapterDelegate.createViewHolder(parent, viewType);
        }

        @Override
        public int getItemViewType(int position) {
            // The view type equals the position, so createViewHolder receives the position as
            // viewType and a holder is only reused for the same position.
            return position;
        }

        // 绑定holder
        public void bindHolder(final SireRecyclerView.BaseViewHolder holder, final int position) {
            // The tag marks an item view whose click listener is already installed, so the
            // listener is set once and keeps the position from that first bind.
            if (adapterDelegate != null && holder.itemView.getTag() == null) {
                holder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A click first calls the holder's onBindPosition, then the delegate's
                        // bindViewHolder with the same position.
                        holder.onBindPosition(holder, position);
                        adapterDelegate.bindViewHolder(holder, position);
                    }
                });
                holder.itemView.setTag(CLICK_SET_TAG);
            }
            holder.bindData(data.get(position), position);
        }

        @Override
        public int getItemCount() {
            // A null list reports zero items, so bindHolder never runs with null data.
            return data == null ? 0 : data.size();
        }

        public static final String CLICK_SET_TAG = "is click set";


        /**
         * 判断是否为第一个位置
         */
        private boolean isHeaderPosition(int position) {

            return position == 0;

        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindHolder((SireRecyclerView.BaseViewHolder) holder, position);
        }

        @Override
        public void onViewRecycled(RecyclerView.ViewHolder holder) {
            recycleHolder((SireRecyclerView.BaseViewHolder) holder);
        }
    }

    public static class NotifyEvent {
        /**
         * Fields are public and mutable so one event object can be filled, dispatched and reused.
         */
        public NotifyType type;

        public int position;
        public int count;
        public RecyclerView.Adapter adapter;

        public NotifyEvent(NotifyType type, int position, int count, RecyclerView.Adapter adapter) {
            this.type = type;
            this.position = position;
            this.count = count;
            this.adapter = adapter;
        }

        void reset() {
            position = 0;
            count = 0;
            type = NotifyType.DATASET_CHANGED;
        }
    }

    public interface DataProvider {
        SireRecyclerView.BaseViewHolder createViewHolder(ViewGroup parent, int viewType);

        void bindViewHolder(RecyclerView.ViewHolder holder, int position);

        <T> List<T> getItems();
    }

    /**
     * Inflates the given layout into itemView, binds ButterKnife fields on it, and keeps the
     * position passed at construction, separate from the adapter's own position.
     */
    public static class BaseViewHolder<T> extends RecyclerView.ViewHolder {


        protected int getHolderPosition() {
            return position;
        }

        private int position;

        public BaseViewHolder(Context context, @LayoutRes int layoutres, ViewGroup parent, int position) {
            super(LayoutInflater.from(context).inflate(layoutres, parent, false));
            ButterKnife.bind(this, itemView);
            this.position = position;
        }


        @SuppressWarnings("unchecked")
        protected void onBindView(View itemView) {

        }

        public void onBindPosition(RecyclerView.ViewHolder holder, int position) {

        }

        public void bindData(T data, int position) {

            // The default ignores data and only calls onBindView; subclasses override it to use
            // the item.
            onBindView(itemView);
        }

        public void onRecycled() {

        }
    }


    public enum NotifyType {
        DATASET_CHANGED, ITEM_INSERT, ITEM_INSERT_RANGE, ITEM_REMOVE, ITEM_REMOVE_RANGE, ITEM_CHANGED, ITEM_CHANGED_RANGE, ITEM_MOVE
    }

    /**
     * 按第一个子项的高度估算已滚动的距离
     */
    public int getScrolledDistance() {
        // Assumes every row is as tall as the first visible one: with first visible position 3,
        // child height 100 and decorated bottom 40, the result is 4 * 100 - 40 = 360. Returns 0
        // when there is no child or the layout manager is not linear.
        if (getLayoutManager() instanceof LinearLayoutManager) {

            View topChildView = getChildAt(0);
            if (topChildView != null) {
                int firstChildPosition = ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
                return (firstChildPosition + 1) * (topChildView.getHeight()) - getLayoutManager().getDecoratedBottom(topChildView);
            }

        }
        return 0;
    }

    public int getChildHeight() {
        // Height of the first attached child, or 0 when none is attached or the layout manager is
        // not a LinearLayoutManager.
        if (getLayoutManager() instanceof LinearLayoutManager) {

            View topChildView = getChildAt(0);
            if (topChildView != null) {

                return topChildView.getHeight();
            }

        }
        return 0;
    }

}
