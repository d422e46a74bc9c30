/*
 * Decides between list scrolling and a sideways row swipe. On each down it finds the touched row;
 * if another row is open, it closes that row and swallows the rest of the gesture. A move past the
 * touch slop that is mostly horizontal is intercepted, and onTouchEvent then cancels the list's
 * own handling and opens or closes the touched row by direction. mOpenRow remembers the single
 * open row between gestures.
 */
package com.ya.apple.mall.view.swipeListView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ListView;

import com.ya.apple.mall.view.SuperRecyclerView.SwipeLayout;

/**
 * 可侧滑删除的ListView: swiping a row to the left opens it and shows its swipe left view, swiping
 * it to the right closes it; a touch on another row first closes the open one.
 */
public class CustomSwipeListView extends ListView {

    private int mTouchSlop;
    private float mDownX;
    private float mDownY;
    /**
     * The row under the down point; null when the down lands outside every row.
     */
    private SwipeLayout mTouchRow;
    private SwipeLayout mOpenRow;
    /**
     * mSwiping is set once a swipe is decided in this gesture, and mClosing when this gesture's
     * down closed another row; both are reset on each down.
     */
    private boolean mSwiping;
    private boolean mClosing;

    public CustomSwipeListView(Context context) {
        this(context, null);
    }

    public CustomSwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDownY = ev.getY();
            mSwiping = false;
            mClosing = false;
            // getChildAt counts only visible children, so the first visible position is
            // subtracted: position 12 with 10 first visible gives child 2. The cast relies on
            // every row being a SwipeLayout, as the adapter builds them.
            int position = pointToPosition((int) mDownX, (int) mDownY);
            mTouchRow = position == INVALID_POSITION ? null
                    : (SwipeLayout) getChildAt(position - getFirstVisiblePosition());
            // A touch outside the open row closes it and the whole gesture is taken, so the list
            // neither scrolls nor clicks for it; touching the open row itself passes through.
            if (mOpenRow != null && mOpenRow != mTouchRow) {
                mOpenRow.close();
                mOpenRow = null;
                mClosing = true;
                return true;
            }
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && isSwipe(ev)) {
            // Taking a swipe here stops the children from getting the move.
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The rest of a gesture that closed a row is ignored.
        if (mClosing) {
            return true;
        }
        // Once the swipe is decided, the rest of the gesture is ignored.
        if (mSwiping) {
            return true;
        }
        if (ev.getAction() == MotionEvent.ACTION_MOVE && isSwipe(ev)) {
            mSwiping = true;
            // A copy with ACTION_CANCEL ends the list's own press, scroll or click handling for
            // this gesture; the copy is recycled right after.
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
            // A leftward move opens the row with animation; a rightward move closes it.
            if (ev.getX() - mDownX < 0) {
                mTouchRow.open(true);
                mOpenRow = mTouchRow;
            } else {
                mTouchRow.close();
                mOpenRow = null;
            }
            return true;
        }
        return super.onTouchEvent(ev);
    }

    private boolean isSwipe(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - mDownX);
        // With slop 8: dx 20 and dy 5 is a swipe, dx 20 and dy 25 is not; without a touched row
        // nothing is a swipe.
        return mTouchRow != null && dx > mTouchSlop && dx > Math.abs(ev.getY() - mDownY);
    }
}
