/*
 * Stacks its children as full-size pages, one page height apart, and shows one page at a time by
 * scrolling its own content by that height. onInterceptTouchEvent watches a drag and takes it over
 * only when the listener confirms the current page is at the matching end. onTouchEvent then drags
 * the content and, on release, picks the page and hands the rest of the move to the Scroller,
 * which computeScroll steps frame by frame. mPage is shared by the layout and touch code, so a
 * relayout restores the offset of the current page.
 */
package com.ya.apple.mall.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * 商品详情的上下两页: the first child (header) fills the screen, the second (footer) lies below it.
 * Pulling up at the end of the header turns to the footer, pulling down at the top of the footer
 * turns back; the listener asks whether the page is at that end. onPageChanged gets 12 on turning
 * to the footer and 11 on turning back to the header.
 */
public class YaAppleDetailLayout extends ViewGroup {

    private static final int PAGE_HEADER = 11;
    private static final int PAGE_FOOTER = 12;

    public interface OnPullListener {
        /**
         * @return true when the header is scrolled to its end
         */
        boolean headerFootReached(MotionEvent event);

        /**
         * @return true when the footer is scrolled to its top
         */
        boolean footerHeadReached(MotionEvent event);
    }

    public interface OnPageChangedListener {
        void onPageChanged(int page);
    }

    private OnPullListener mOnPullListener;
    private OnPageChangedListener mOnPageChangedListener;
    private Scroller mScroller;
    private int mTouchSlop;
    /**
     * The page the layout rests on; onLayout and the release step read it to choose offset 0 or
     * one page height.
     */
    private int mPage = PAGE_HEADER;
    /**
     * Where the gesture began, used only for the touch slop test; mLastY is the previous y, used
     * for the step-by-step drag.
     */
    private float mDownY;
    private float mLastY;

    public YaAppleDetailLayout(Context context) {
        this(context, null);
    }

    public YaAppleDetailLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnPullListener(OnPullListener onPullListener) {
        mOnPullListener = onPullListener;
    }

    public void setOnContentChangeListener(OnPageChangedListener onPageChangedListener) {
        mOnPageChangedListener = onPageChangedListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Every child is measured exactly to the layout's own size, so each page fills the view.
        int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        int height = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(width, height);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            // Child i is placed i page heights down; with height 1000 the header spans 0 to 1000
            // and the footer 1000 to 2000.
            getChildAt(i).layout(0, i * height, r - l, (i + 1) * height);
        }
        // The offset is snapped only when no animation runs, so a layout pass in the middle of a
        // page turn does not cut it short.
        if (mScroller.isFinished()) {
            scrollTo(0, mPage == PAGE_FOOTER ? height : 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mLastY = mDownY;
                break;
            case MotionEvent.ACTION_MOVE:
                // Measured from the down point; negative for an upward pull.
                float dy = ev.getY() - mDownY;
                // Interception needs no running animation, a drag past the touch slop away from
                // the current page, and the listener's confirmation; without a listener the
                // children keep every event.
                if (mOnPullListener != null && mScroller.isFinished()
                        && (mPage == PAGE_HEADER && dy < -mTouchSlop && mOnPullListener.headerFootReached(ev)
                        || mPage == PAGE_FOOTER && dy > mTouchSlop && mOnPullListener.footerHeadReached(ev))) {
                    // Resetting mLastY makes the first drag step in onTouchEvent start here, not
                    // at the down point, so the content does not jump by the slop distance.
                    mLastY = ev.getY();
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int height = getHeight();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // An upward finger move raises scrollY: at scrollY 0, a finger going from 500 to
                // 470 gives 30.
                int scrollY = (int) (getScrollY() - (event.getY() - mLastY));
                // Clamped to the range 0 to height, so the content never scrolls above the header
                // or below the top of the footer.
                scrollTo(0, Math.max(0, Math.min(height, scrollY)));
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int oldPage = mPage;
                // With height 1000, turn is 200: the header turns to the footer once scrolled past
                // 200, the footer turns back once below 800, and otherwise the page snaps back.
                int turn = height / 5;
                if (mPage == PAGE_HEADER && getScrollY() > turn) {
                    mPage = PAGE_FOOTER;
                } else if (mPage == PAGE_FOOTER && getScrollY() < height - turn) {
                    mPage = PAGE_HEADER;
                }
                int target = mPage == PAGE_FOOTER ? height : 0;
                // Animates from the current offset to the chosen page; invalidate leads to
                // computeScroll, which applies each step.
                mScroller.startScroll(0, getScrollY(), 0, target - getScrollY());
                invalidate();
                // The listener hears only a real change, and it hears it when the animation starts
                // rather than when it ends.
                if (mPage != oldPage && mOnPageChangedListener != null) {
                    mOnPageChangedListener.onPageChanged(mPage);
                }
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        // While the animation runs, each frame applies the new position and asks for another
        // frame.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            postInvalidate();
        }
    }
}
