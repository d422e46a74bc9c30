/*
 * Wraps a SwipeRefreshLayout and a RecyclerView inflated from a layout, adding pull-up "load more"
 * to pull-down refresh, and reports both to one delegate. dispatchTouchEvent records the raw Y of
 * the down and up events. On up, canLoadMore requires load more to be enabled, the last adapter
 * item to be visible, no load already running and an upward travel of at least the touch slop;
 * setLoadingMore(true) then shows the footer progress view and calls onLoadMore. Starting either
 * refresh or load more turns the other off, and while either runs the list's touch listener
 * consumes its touches. loadMoreHelper is only created once the view is attached to a window.
 */
package com.ya.apple.mall.views.sweprefreshlayout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;
import com.ya.apple.mall.R;
import com.ya.apple.mall.utils.ViewUtils;

public class SireSweprefreshLayout extends FrameLayout {
    /**
     * 下拉刷新
     */
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * 列表
     */
    private RecyclerView recyclerView;
    /**
     * 刷新控件
     */
    private View progressBar;
    /**
     * 列表内部辅助类
     */
    private RecyclerViewHelper loadMoreHelper;
    /**
     * 是否使用上拉加载
     */
    private boolean loadMoreEnabled;
    /**
     * 是否正在上拉加载
     */
    private boolean loadingMore;
    /**
     * 刷新和加载回调
     */
    public SireRefrshLayoutDelegate refreshDelegate;
    /**
     * 按下时的y坐标
     */
    private float downY;
    /**
     * 弹起时的y坐标
     */
    private float upY;
    /**
     * 触发滑动的最小值
     */
    private int touchSlop;

    public SireSweprefreshLayout(Context context) {
        super(context);
        initView();
    }

    public SireSweprefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SireSweprefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * 设置下拉刷新进度圈的位置
     *
     * @param distance
     */
    public void setDistanceToTriggerSync(int distance) {
        // The spinner scales in from distance and rests 150px lower; e.g. distance 100 moves it
        // from 100 to 250.
        swipeRefreshLayout.setProgressViewOffset(true, distance, 150 + distance);
    }

    /**
     * 默认下拉刷新
     */
    public void refresh() {
        // The spinner state is requested before the delegate check, so even when this throws, the
        // refreshing state has already been posted.
        setRefreshing(true);
        if (refreshDelegate != null) {
            refreshDelegate.onRefresh();
        } else {
            throw new RuntimeException("you must set sireRefrshLayoutDelegate firstly");
        }
    }

    /**
     * 设置下拉刷新
     *
     * @param refreshing
     */
    public void setRefreshing(final boolean refreshing) {
        // Cancelling an active load first hides the footer and resets downY and upY.
        if (isLoadingMore()) {
            setLoadingMore(false);
        }
        // The change runs later on the UI thread, so isRefreshing() called straight after this can
        // still return the old value.
        swipeRefreshLayout.post(new Runnable() {

            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(refreshing);
            }
        });
    }

    /**
     * 在向Window中添加视图后调用
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The helper captures the list's layout manager at this point. A layout manager set later
        // is not seen, and with none set getItemCount returns 0, so load more never fires.
        loadMoreHelper = RecyclerViewHelper.of(recyclerView);
    }

    public boolean isRefreshing() {
        return swipeRefreshLayout.isRefreshing();
    }

    @Override
    public void setEnabled(boolean enabled) {

        // super is not called, so only the inner swipe layout's enabled state changes; this frame
        // itself stays enabled.
        if (swipeRefreshLayout != null)
            swipeRefreshLayout.setEnabled(enabled);
    }

    private void initView() {
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with attachToRoot true, so the findViewById calls below find the inflated
        // children inside this frame.
        layoutInflater.inflate(R.layout.loadview, this, true);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        progressBar = findViewById(R.id.sire_progressBar);
        ((CircleProgressBar) progressBar.findViewById(R.id.loading_more)).setColorSchemeColors(ViewUtils.getSchemeColors(getContext()));
        swipeRefreshLayout.setColorSchemeColors(ViewUtils.getSchemeColors(getContext()));
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

        // The pull gesture only forwards to the delegate and silently does nothing without one,
        // unlike refresh(), which sets the spinner and throws.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (refreshDelegate != null) {
                    refreshDelegate.onRefresh();
                }
            }
        });

        TypedValue tv = new TypedValue();
        getContext().getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true);
        int actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getContext().getResources().getDisplayMetrics());
        // Trigger distance is the action bar height plus 150px; e.g. 56dp at density 3 is 168px,
        // giving 318px.
        swipeRefreshLayout.setDistanceToTriggerSync(actionBarHeight + 150);

        // Returning true consumes the event before the RecyclerView handles it, so the list cannot
        // be dragged while a refresh or load is running.
        recyclerView.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (isRefreshing() || isLoadingMore()) {
                    return true;
                }
                return false;
            }

        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // getRawY is screen-relative, so the down and up values measure the finger's real travel
        // even if the list moves under it.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getRawY();
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
            case MotionEvent.ACTION_UP:
                upY = ev.getRawY();
                // Checked on every up event before the event is passed on; a load that starts here
                // does not stop the event from reaching the children.
                if (canLoadMore()) {
                    startLoadMore();
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void setProgressVisible(boolean visible) {
        if (visible)
            progressBar.setVisibility(VISIBLE);
        else
            progressBar.setVisibility(GONE);
    }

    /**
     * 设置是否使用上拉加载
     *
     * @param loadMoreEnabled
     */
    public void setLoadMoreEnabled(boolean loadMoreEnabled) {
        this.loadMoreEnabled = loadMoreEnabled;
    }

    private boolean canLoadMore() {
        // Short-circuit order matters: loadMoreHelper is only consulted once load more is enabled
        // and the list is not already loading.
        return loadMoreEnabled && isLastItemVisible() && !loadingMore && isPullUpDistanceEnough();
    }

    private boolean isLastItemVisible() {
        // E.g. with 20 items, the last visible adapter position must be 19. An empty list never
        // counts, and neither does -1 when no child is visible.
        return (loadMoreHelper.getItemCount() > 0) && loadMoreHelper.findLastVisiblePosition() == loadMoreHelper.getItemCount() - 1;
    }

    private boolean isPullUpDistanceEnough() {
        // Positive only when the finger moved upward; e.g. down 800, up 760 and slop 24 gives 40,
        // which is enough.
        return downY - upY >= touchSlop;
    }

    private void startLoadMore() {
        if (recyclerView != null)
            setLoadingMore(true);
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    /**
     * 上拉加载
     *
     * @param loadingMore
     */
    public void setLoadingMore(boolean loadingMore) {
        if (recyclerView == null) {
            return;
        }
        setProgressVisible(loadingMore);
        this.loadingMore = loadingMore;
        // Refresh is cancelled directly, not posted, and then the delegate is told. The footer
        // stays visible until setLoadingMore(false) or setRefreshing is called.
        if (loadingMore) {
            if (swipeRefreshLayout.isRefreshing())
                swipeRefreshLayout.setRefreshing(false);
            if (refreshDelegate != null) {
                refreshDelegate.onLoadMore();
            }
        } else {
            // Cleared so the next gesture's distance is measured only from fresh down and up
            // values.
            downY = 0;
            upY = 0;
        }
    }

    /**
     * 设置下拉刷新的颜色
     *
     * @param colorResIds
     */
    public void setColorSchemeResources(int... colorResIds) {
        swipeRefreshLayout.setColorSchemeResources(colorResIds);
    }

    /**
     * 获得内部列表
     *
     * @return
     */
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * A single callback that combines the refresh signal from SwipeRefreshLayout with the pull-up
     * load signal.
     */
    public interface SireRefrshLayoutDelegate extends SwipeRefreshLayout.OnRefreshListener {
        /**
         * 当上拉加载产生动作的时候
         */
        abstract public void onLoadMore();
    }

    /**
     * Finds visible adapter positions by scanning the layout manager's current children along its
     * scroll axis, so it works with any layout manager type.
     */
    static class RecyclerViewHelper {

        final RecyclerView.LayoutManager layoutManager;

        final RecyclerView recyclerView;

        RecyclerViewHelper(RecyclerView recyclerView) {

            this.recyclerView = recyclerView;

            this.layoutManager = recyclerView.getLayoutManager();
        }

        public static RecyclerViewHelper of(RecyclerView recyclerView) {
            if (recyclerView == null) {
                throw new NullPointerException("Recycler View is null");
            }
            return new RecyclerViewHelper(recyclerView);
        }

        public int getItemCount() {

            // Returns 0 when the list had no layout manager when the helper was created.
            return layoutManager == null ? 0 : layoutManager.getItemCount();
        }

        public int findFirstVisiblePosition() {
            View view = findChildInRange(0, this.layoutManager.getChildCount(), false, true);
            return view == null ? -1 : recyclerView.getChildAdapterPosition(view);
        }

        public int findFirstCompletelyVisiblePosition() {
            View view = findChildInRange(0, this.layoutManager.getChildCount(), true, false);
            return view == null ? -1 : recyclerView.getChildAdapterPosition(view);
        }

        public int findLastVisiblePosition() {
            // Scans child indexes from last to first; returns -1 when no child overlaps the
            // visible area.
            View view = findChildInRange(this.layoutManager.getChildCount() - 1, -1, false, true);
            return view == null ? -1 : recyclerView.getChildAdapterPosition(view);
        }

        public int findLastCompletelyVisiblePosition() {
            View view = findChildInRange(this.layoutManager.getChildCount() - 1, -1, true, false);
            return view == null ? -1 : recyclerView.getChildAdapterPosition(view);
        }

        /**
         * Walks child indexes from start toward end, with end excluded, stepping ±1. A child that
         * overlaps the padded area counts as visible. If completelyVisible is false, the first
         * overlapping child is returned. Otherwise the first child fully inside is returned, or
         * else the first partial one if acceptPartiallyVisible is true, or else null. E.g. with an
         * area of 0..1000, a child spanning 950..1100 is partial.
         */
        public View findChildInRange(int start, int end, boolean completelyVisible, boolean acceptPartiallyVisible) {
            OrientationHelper helper;
            if (layoutManager.canScrollVertically()) {
                helper = OrientationHelper.createVerticalHelper(this.layoutManager);
            } else {
                helper = OrientationHelper.createHorizontalHelper(this.layoutManager);
            }
            int start2 = helper.getStartAfterPadding();
            int end2 = helper.getEndAfterPadding();
            int next = end > start ? 1 : -1;
            View partiallyVisible = null;

            int i = start;
            while (i != end) {
                View child = this.layoutManager.getChildAt(i);
                int childStart = helper.getDecoratedStart(child);
                int childEnd = helper.getDecoratedEnd(child);
                // Strict comparisons: a child whose edge just touches the area's boundary does not
                // count as visible.
                if (childStart < end2 && childEnd > start2) {
                    if (completelyVisible) {
                        if (childStart >= start2 && childEnd <= end2) {
                            return child;
                        }

                        if (acceptPartiallyVisible && partiallyVisible == null) {
                            partiallyVisible = child;
                        }
                    } else {
                        return child;
                    }
                }

                i += next;
            }

            return partiallyVisible;
        }
    }
}
