/*
 * Adds to a RecyclerView adapter one SwipeItemManger that keeps the open state of swipeable rows
 * by adapter position. Subclasses call mItemManger.updateConvertView while binding: it makes the
 * manager the row's swipe listener, maps the layout to the position, and opens or closes the row
 * to match the stored state. Status callbacks then update the set of open positions, and in Single
 * mode an open row closes every other row the manager has seen.
 */
package com.ya.apple.mall.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ya.apple.mall.callback.SwipeItemManagerInterface;
import com.ya.apple.mall.view.SuperRecyclerView.SwipeLayout;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * RecyclerView的侧滑Adapter基类. mItemManger remembers which positions are open, so a recycled
 * row shows the open or closed state of the position it is bound to.
 */
public abstract class BaseSwipeAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * One manager per adapter; it holds the state for all of its rows.
     */
    protected SwipeItemManger mItemManger = new SwipeItemManger();

    /**
     * Changing the mode does not close rows that are already open.
     */
    public void setMode(SwipeItemManagerInterface.Mode mode) {
        mItemManger.mMode = mode;
    }

    /**
     * A row holder whose swipeLayout the item manager drives.
     */
    public static class BaseSwipeableViewHolder extends RecyclerView.ViewHolder {
        public SwipeLayout swipeLayout;

        public BaseSwipeableViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class SwipeItemManger implements SwipeLayout.SwipeListener {
        /**
         * Single by default: opening a row closes every other row.
         */
        private SwipeItemManagerInterface.Mode mMode = SwipeItemManagerInterface.Mode.Single;
        /**
         * Adapter positions that are open; positions are not shifted when items are inserted or
         * removed.
         */
        private Set<Integer> mOpenPositions = new HashSet<>();
        /**
         * Keyed by layout, so a recycled layout's entry is overwritten with its new position; the
         * map has one entry per layout ever bound.
         */
        private Map<SwipeLayout, Integer> mLayoutPositions = new HashMap<>();

        public void updateConvertView(BaseSwipeableViewHolder holder, int position) {
            SwipeLayout swipeLayout = holder.swipeLayout;
            swipeLayout.setSwipeListener(this);
            // Must be stored before open or close, so status callbacks raised by them find the
            // position.
            mLayoutPositions.put(swipeLayout, position);
            // A recycled layout takes the stored state of its new position, not the state it had
            // at the old one.
            if (mOpenPositions.contains(position)) {
                swipeLayout.open(false);
            } else {
                swipeLayout.close(false);
            }
        }

        @Override
        public void onStatusChanged(SwipeLayout layout, SwipeLayout.Status status) {
            Integer position = mLayoutPositions.get(layout);
            // Layouts never bound through updateConvertView are ignored.
            if (position == null) {
                return;
            }
            if (status == SwipeLayout.Status.Open) {
                if (mMode == SwipeItemManagerInterface.Mode.Single) {
                    // The set is cleared first and this position added after, so in Single mode it
                    // ends with only this position.
                    mOpenPositions.clear();
                    // Includes every layout bound so far, also those currently bound to positions
                    // off screen.
                    for (SwipeLayout other : mLayoutPositions.keySet()) {
                        if (other != layout) {
                            other.close();
                        }
                    }
                }
                mOpenPositions.add(position);
            } else {
                // Any status other than Open removes the position.
                mOpenPositions.remove(position);
            }
        }
    }
}
