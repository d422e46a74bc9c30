/*
 * Adds pull-up loading to a SwipeRefreshLayout around a ListView. dispatchTouchEvent records the
 * raw Y of each press and release. On release, canLoadMore checks three things: the last row is
 * fully shown, no load is running, and the finger rose by at least the touch slop. If all hold,
 * setLoading(true) stops any refresh, jumps to the last row and calls the listener. Loads stay
 * blocked until the caller calls setLoading(false).
 */
package com.gardavel.library;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListAdapter;
import android.widget.ListView;

public class RefreshLayout extends SwipeRefreshLayout {

    private final int touchSlop;
    private ListView listView;
    private float downY; //down position
    private float upY; //up position
    /**
     * Set by setLoading(true) and cleared only by setLoading(false); while it is set, canLoadMore
     * refuses a new load.
     */
    private boolean loading = false; //loading state

    private OnLoadListener loadListener;

    public interface OnLoadListener {
        public void onLoad();
    }

    public void setLoading(boolean loading) {
        // Until a list is given through setChildView, the call changes nothing, not even the
        // loading flag.
        if (listView != null) {
            this.loading = loading;
            if (this.loading) {
                // The refresh spinner is turned off first so that a pull-down refresh and a load
                // never show at the same time.
                if (isRefreshing()) {
                    setRefreshing(false);
                }
                //如果已经处于加载状态则滚到listview 最低端
                ListAdapter adapter = listView.getAdapter();
                int count = adapter.getCount();
                int lastVisibleItem = count - 1;
                listView.setSelection(lastVisibleItem);
                loadListener.onLoad();
            } else {
                // Clears the positions of the gesture that started this load.
                downY = 0.0f;
                upY = 0.0f;
            }
        }
    }

    public void setOnLoadListener(OnLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    public RefreshLayout(Context context) {
        this(context, null);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setChildView(ListView listView) {
        this.listView = listView;
    }

    //事件发生时，保存坐标位置。
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                upY = ev.getRawY();
                if (canLoadMore()) {
                    triggerLoad();
                }
                break;
        }
        // The event is always passed on, so scrolling and pull-to-refresh work as before; the
        // positions are only observed.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 是否可以上拉加载
     */
    private boolean canLoadMore() {
        return isLastItemVisible() && !loading && isPullDistanceEnough();
    }

    /**
     * 判断是否到了最后一项.
     */
    private boolean isLastItemVisible() {
        boolean result = false;
        if (listView.getCount() > 0) {
            final int lastVisibleItemPosition = listView.getLastVisiblePosition();
            final int adapterCount = listView.getAdapter().getCount();
            if (lastVisibleItemPosition == adapterCount - 1) {
                final int childCount = listView.getChildCount();
                final int lastVisibleChildIndex = childCount - 1;
                final View lastVisibleChild = listView.getChildAt(lastVisibleChildIndex);
                // Fully shown means the last child's bottom is inside the list: with a list height
                // of 1200, a bottom of 1200 passes and 1230 fails.
                result = lastVisibleChild.getBottom() <= listView.getHeight();
            }
        }
        return result;
    }

    /**
     * 判断手势滑动距离是否足够
     */
    private boolean isPullDistanceEnough() {
        // The result is positive when the finger moved up; with a slop of 16 px, down at 800 and
        // up at 780 gives 20, which is enough to load.
        return (downY - upY) >= touchSlop;
    }

    //上拉加载
    private void triggerLoad() {
        if (loadListener != null) {
            setLoading(true);
        }
    }
}
