/*
 * Wraps one list child in a vertical LinearLayout, with an inflated header above it whose height
 * follows a pull. onInterceptTouchEvent takes a downward drag when the list cannot scroll further
 * up. onTouchEvent sizes the header to half the drag and, on release, either starts a refresh with
 * the header pinned at mRefreshHeight or collapses it. Load more is driven separately by the
 * RecyclerView scroll listener through checkLoadMore. The flags are set here and cleared by the
 * caller: mRefreshing blocks both the pull and load more, while mLoadingMore and mLoadComplete
 * block only load more.
 */
package com.ya.apple.mall.view.refreshview;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ya.apple.mall.R;

/**
 * 下拉刷新, 上拉(滚动到底部)加载更多. Its only child is the list; a header is put above it.
 * Pulling down while the list is at its top shows the header, and releasing past the header's
 * height starts a refresh. Scrolling a RecyclerView child to within preLoadCount rows of its end
 * starts a load more, until stopLoadMore; setLoadComplete(true) stops further loads until the next
 * first page (stopRefresh).
 */
public class XRefreshView extends LinearLayout {

    public interface SimpleXRefreshListener {
        void onRefresh();

        void onLoadMore(boolean isSilence);
    }

    private View mContentView;
    private View mHeaderView;
    private TextView mHeaderHintTextView;
    private SimpleXRefreshListener mListener;

    private boolean mPullLoadEnable = true;
    private boolean mAutoLoadMore = true;
    private boolean mMoveForHorizontal;
    private int mPreLoadCount;
    private int mPinnedTime;

    /**
     * True from a release past the threshold until stopRefresh; while set, new pulls are ignored.
     */
    private boolean mRefreshing;
    /**
     * True from the onLoadMore call until stopLoadMore, so a load more fires at most once at a
     * time.
     */
    private boolean mLoadingMore;
    private boolean mLoadComplete;

    private float mDownX;
    private float mDownY;
    private int mTouchSlop;
    /**
     * The pull threshold, and also the height at which the header is held during a refresh.
     */
    private int mRefreshHeight;
    /**
     * Mirrors the header height last set, so the release step can compare it with the threshold.
     */
    private int mHeaderHeight;

    public XRefreshView(Context context) {
        this(context, null);
    }

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // 60 dp in pixels, truncated; at density 1.5 that is 90.
        mRefreshHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Read before the header is added, so it is the child from XML; after the header is
        // inserted at index 0, the list sits at index 1.
        mContentView = getChildAt(0);
        mHeaderView = LayoutInflater.from(getContext()).inflate(R.layout.xrefreshview_header, this, false);
        mHeaderHintTextView = (TextView) mHeaderView.findViewById(R.id.xrefreshview_header_hint_textview);
        // The header goes on top with height 0, hidden until pulled.
        addView(mHeaderView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        // Height 0 with weight 1 makes the list take the space left under the header, so the list
        // shrinks as the header grows.
        mContentView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        if (mContentView instanceof RecyclerView) {
            ((RecyclerView) mContentView).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // Only scrolling toward the end checks for load more.
                    if (dy > 0) {
                        checkLoadMore(recyclerView);
                    }
                }
            });
        }
    }

    private void checkLoadMore(RecyclerView recyclerView) {
        // Returns early when there is no listener, loading is disabled or not automatic, a load is
        // already running, everything is loaded, or a refresh runs.
        if (mListener == null || !mPullLoadEnable || !mAutoLoadMore || mLoadingMore || mLoadComplete || mRefreshing) {
            return;
        }
        // The cast requires the list to use a LinearLayoutManager.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // With 20 items and preLoadCount 3, this fires once the last visible position reaches 16;
        // with 0, it fires only at position 19.
        if (layoutManager.findLastVisibleItemPosition() >= recyclerView.getAdapter().getItemCount() - 1 - mPreLoadCount) {
            // The flag is set before the callback, so scroll events during the callback cannot
            // start a second load.
            mLoadingMore = true;
            mListener.onLoadMore(false);
        }
    }

    public void setXRefreshViewListener(SimpleXRefreshListener listener) {
        mListener = listener;
    }

    public void setPullLoadEnable(boolean enable) {
        mPullLoadEnable = enable;
    }

    public void setAutoLoadMore(boolean autoLoadMore) {
        mAutoLoadMore = autoLoadMore;
    }

    /**
     * With true, a drag that is more horizontal than vertical is left to the list.
     */
    public void setMoveForHorizontal(boolean moveForHorizontal) {
        mMoveForHorizontal = moveForHorizontal;
    }

    public void setPreLoadCount(int preLoadCount) {
        mPreLoadCount = preLoadCount;
    }

    /**
     * How long, in ms, the header stays after a refresh has finished.
     */
    public void setPinnedTime(int pinnedTime) {
        mPinnedTime = pinnedTime;
    }

    public void stopRefresh() {
        // Load more is allowed again for the new first page, even when no refresh was running.
        mLoadComplete = false;
        if (!mRefreshing) {
            return;
        }
        mRefreshing = false;
        mHeaderHintTextView.setText(R.string.xrefreshview_header_hint_loaded);
        // The header shows the loaded hint for mPinnedTime ms and then collapses.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // If a new refresh started during the delay, its header is kept.
                if (!mRefreshing) {
                    setHeaderHeight(0);
                }
            }
        }, mPinnedTime);
    }

    public void stopLoadMore() {
        mLoadingMore = false;
    }

    public void setLoadComplete(boolean hasComplete) {
        mLoadComplete = hasComplete;
    }

    private void setHeaderHeight(int height) {
        mHeaderHeight = height;
        LayoutParams layoutParams = (LayoutParams) mHeaderView.getLayoutParams();
        layoutParams.height = height;
        // Reassigning the params makes the header lay out again at its new height.
        mHeaderView.setLayoutParams(layoutParams);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                float dy = ev.getY() - mDownY;
                // In horizontal mode, a sideways drag is never intercepted.
                if (mMoveForHorizontal && Math.abs(dx) > Math.abs(dy)) {
                    return false;
                }
                // Intercepts only a drag that is mostly downward and past the slop, with no
                // refresh running, a listener set, and the list already at its top.
                if (!mRefreshing && mListener != null && dy > mTouchSlop && dy > Math.abs(dx)
                        && !ViewCompat.canScrollVertically(mContentView, -1)) {
                    // Counting the header height from here, not from the down point, keeps the
                    // header from jumping by the slop.
                    mDownY = ev.getY();
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mRefreshing) {
                    // The header grows at half the finger distance and never below 0; a 300 px
                    // drag gives a 150 px header.
                    int height = (int) Math.max(0, (event.getY() - mDownY) / 2);
                    mHeaderHintTextView.setText(height >= mRefreshHeight ? R.string.xrefreshview_header_hint_ready
                            : R.string.xrefreshview_header_hint_normal);
                    setHeaderHeight(height);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!mRefreshing) {
                    // A release at or past the threshold starts a refresh with the header snapped
                    // to exactly mRefreshHeight; anything less collapses it.
                    if (mHeaderHeight >= mRefreshHeight && mListener != null) {
                        mRefreshing = true;
                        mHeaderHintTextView.setText(R.string.xrefreshview_header_hint_refreshing);
                        setHeaderHeight(mRefreshHeight);
                        mListener.onRefresh();
                    } else {
                        setHeaderHeight(0);
                    }
                }
                break;
        }
        // Consumes every event, so an intercepted gesture stays with this view.
        return true;
    }
}
