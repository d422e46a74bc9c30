/*
 * Lays out two children side by side: the surface (child 1) at mSurfaceLeft, and the bottom view
 * (child 0) starting at the surface's right edge, so dragging the surface left pulls the bottom
 * view in. ViewDragHelper captures only the surface and clamps it between minus the bottom width
 * and 0. On release it settles the surface fully open or closed, and computeScroll drives that
 * settling. mOpen is the rest state; it is updated when the drag goes idle or by open and close,
 * and the listener hears only real changes. While idle, onLayout rebuilds the positions from
 * mOpen, so a relayout keeps the state.
 */
package com.ya.apple.mall.view.SuperRecyclerView;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 侧滑条目: 第一个子View是底部(删除等按钮), 第二个子View是表面.
 * The surface is dragged to the left and pulls the bottom view out from the right edge.
 */
public class SwipeLayout extends FrameLayout {

    public enum DragEdge {
        Right
    }

    public enum ShowMode {
        PullOut
    }

    public enum Status {
        Open, Close, Middle
    }

    /**
     * Told when the layout comes to rest open or closed.
     */
    public interface SwipeListener {
        void onStatusChanged(SwipeLayout layout, Status status);
    }

    private ViewDragHelper mDragHelper;
    private DragEdge mDragEdge = DragEdge.Right;
    private ShowMode mShowMode = ShowMode.PullOut;
    private boolean mOpen;
    /**
     * Current left of the surface. Because it is kept across layouts, a layout pass during a drag
     * leaves the surface where the drag put it.
     */
    private int mSurfaceLeft;
    private SwipeListener mSwipeListener;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                return child == getSurfaceView();
            }

            @Override
            public void onViewCaptured(View capturedChild, int activePointerId) {
                // Once the surface is captured, a scrolling parent such as a list can no longer
                // take the gesture.
                getParent().requestDisallowInterceptTouchEvent(true);
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                return getBottomView().getWidth();
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                // For example, with a bottom width of 200, a drag to -250 is held at -200 and a
                // drag to 30 is held at 0.
                return Math.max(-getBottomView().getWidth(), Math.min(0, left));
            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                mSurfaceLeft = left;
                View bottom = getBottomView();
                // Shifts the bottom view so its left edge matches the surface's right edge: a
                // surface 1080 wide at left -120 puts the bottom view at 960.
                bottom.offsetLeftAndRight(left + changedView.getWidth() - bottom.getLeft());
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                int bottomWidth = getBottomView().getWidth();
                // A leftward fling opens and any rightward fling closes. With no fling, the layout
                // opens past half: with a bottom width of 200 it opens when left < -100.
                boolean open = xvel < 0 || (xvel == 0 && releasedChild.getLeft() < -bottomWidth / 2);
                mDragHelper.settleCapturedViewAt(open ? -bottomWidth : 0, 0);
                invalidate();
            }

            @Override
            public void onViewDragStateChanged(int state) {
                if (state == ViewDragHelper.STATE_IDLE) {
                    // The final position is read only when settling has stopped, so status changes
                    // are reported at rest, not mid-drag.
                    setOpenState(getSurfaceView().getLeft() < 0);
                }
            }
        });
    }

    private View getBottomView() {
        return getChildAt(0);
    }

    private View getSurfaceView() {
        return getChildAt(1);
    }

    public void setSwipeListener(SwipeListener swipeListener) {
        mSwipeListener = swipeListener;
    }

    public void setDragEdge(DragEdge dragEdge) {
        mDragEdge = dragEdge;
    }

    public void setShowMode(ShowMode showMode) {
        mShowMode = showMode;
    }

    public Status getOpenStatus() {
        // During a drag or settle, mOpen still holds the previous rest state, so Middle is
        // reported instead.
        if (mDragHelper.getViewDragState() != ViewDragHelper.STATE_IDLE) {
            return Status.Middle;
        }
        return mOpen ? Status.Open : Status.Close;
    }

    public void open(boolean smooth) {
        slideTo(true, smooth);
    }

    public void close() {
        close(true);
    }

    public void close(boolean smooth) {
        slideTo(false, smooth);
    }

    private void slideTo(boolean open, boolean smooth) {
        View surface = getSurfaceView();
        int left = open ? -getBottomView().getWidth() : 0;
        // smoothSlideViewTo returns false when the surface is already at the target, and before
        // the first layout (width 0) there is nothing to animate. In both cases the surface jumps
        // instead.
        if (smooth && getWidth() > 0 && mDragHelper.smoothSlideViewTo(surface, left, 0)) {
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            // Ends any running settle; the state is then set, and the requested layout places both
            // views.
            mDragHelper.abort();
            setOpenState(open);
            requestLayout();
        }
    }

    private void setOpenState(boolean open) {
        mSurfaceLeft = open ? -getBottomView().getWidth() : 0;
        if (mOpen != open) {
            mOpen = open;
            if (mSwipeListener != null) {
                mSwipeListener.onStatusChanged(this, getOpenStatus());
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        View surface = getSurfaceView();
        View bottomView = getBottomView();
        if (mDragHelper.getViewDragState() == ViewDragHelper.STATE_IDLE) {
            // While idle, the position comes from mOpen and the measured bottom width, so an open
            // item stays fully open if the bottom view is resized.
            mSurfaceLeft = mOpen ? -bottomView.getMeasuredWidth() : 0;
        }
        surface.layout(mSurfaceLeft, 0, mSurfaceLeft + surface.getMeasuredWidth(), surface.getMeasuredHeight());
        int bottomLeft = mSurfaceLeft + surface.getMeasuredWidth();
        bottomView.layout(bottomLeft, 0, bottomLeft + bottomView.getMeasuredWidth(), bottomView.getMeasuredHeight());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mDragHelper.processTouchEvent(event);
        // Returns true only while the surface is captured.
        return mDragHelper.getCapturedView() != null;
    }

    @Override
    public void computeScroll() {
        // Advances a settle started by onViewReleased or slideTo, requesting another frame until
        // it ends.
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }
}
