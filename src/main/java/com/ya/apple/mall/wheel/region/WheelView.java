/*
 * Draws the adapter's texts as a column, the current item centered between two grey lines and its
 * neighbours one item height apart. A drag shifts the rows by its offset; each full item height
 * crossed moves the current item one step and tells every listener, and release drops what is left
 * so the wheel rests on the current item. Set the adapter before setCurrentItem, which ignores
 * calls while there are no items.
 */
package com.ya.apple.mall.wheel.region;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器: shows visibleItems items with the current one in the middle between two lines;
 * dragging up or down moves the current item one step per item height.
 */
public class WheelView extends View {

    private AbstractWheelTextAdapter mViewAdapter;
    private int mVisibleItems = 5;
    private int mCurrentItem;
    private List<OnWheelChangedListener> mChangingListeners = new ArrayList<>();
    private Paint mTextPaint;
    private Paint mLinePaint;
    private int mItemHeight;
    private float mLastY;
    /**
     * Pixels dragged but not yet turned into steps; after each move it stays within one item
     * height of zero.
     */
    private float mScrollOffset;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // At density 2 an item is 72 pixels, so five visible items ask for 360.
        mItemHeight = (int) (36 * density);
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextSize(16 * density);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mLinePaint = new Paint();
        mLinePaint.setColor(Color.GRAY);
    }

    public void setViewAdapter(AbstractWheelTextAdapter viewAdapter) {
        mViewAdapter = viewAdapter;
        invalidate();
    }

    public void setVisibleItems(int count) {
        mVisibleItems = count;
        requestLayout();
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    public void setCurrentItem(int index) {
        if (mViewAdapter == null || mViewAdapter.getItemsCount() == 0) {
            return;
        }
        // Clamps into range: with 7 items, 9 becomes 6 and -2 becomes 0; listeners hear only of a
        // real change.
        index = Math.max(0, Math.min(mViewAdapter.getItemsCount() - 1, index));
        if (index != mCurrentItem) {
            int old = mCurrentItem;
            mCurrentItem = index;
            for (OnWheelChangedListener listener : mChangingListeners) {
                listener.onChanged(this, old, mCurrentItem);
            }
            invalidate();
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        mChangingListeners.add(listener);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // resolveSize keeps the wanted height unless the parent gives an exact or smaller limit.
        setMeasuredDimension(width, resolveSize(mItemHeight * mVisibleItems, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int centerY = getHeight() / 2;
        canvas.drawLine(0, centerY - mItemHeight / 2, getWidth(), centerY - mItemHeight / 2, mLinePaint);
        canvas.drawLine(0, centerY + mItemHeight / 2, getWidth(), centerY + mItemHeight / 2, mLinePaint);
        if (mViewAdapter == null) {
            return;
        }
        // Example: 5 visible gives half 3, so rows current-3 to current+3 are drawn, one beyond
        // each edge so a row sliding in during a drag is already there; indexes outside the
        // adapter are skipped.
        int half = mVisibleItems / 2 + 1;
        for (int i = mCurrentItem - half; i <= mCurrentItem + half; i++) {
            if (i < 0 || i >= mViewAdapter.getItemsCount()) {
                continue;
            }
            float y = centerY + (i - mCurrentItem) * mItemHeight + mScrollOffset;
            mTextPaint.setColor(i == mCurrentItem ? Color.BLACK : Color.GRAY);
            CharSequence text = mViewAdapter.getItemText(i);
            // Ascent is negative, so subtracting half of descent plus ascent puts the text's
            // middle on y.
            canvas.drawText(text.toString(), getWidth() / 2, y - (mTextPaint.descent() + mTextPaint.ascent()) / 2, mTextPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                mScrollOffset += event.getY() - mLastY;
                mLastY = event.getY();
                // Example with 72-pixel items: a drag of 80 down gives one step, leaves 8, and
                // moves to the item before; -80 truncates to -1 and moves to the next. At either
                // end setCurrentItem clamps while the offset is still reduced, so the wheel stops
                // there.
                int steps = (int) (mScrollOffset / mItemHeight);
                if (steps != 0) {
                    mScrollOffset -= steps * mItemHeight;
                    setCurrentItem(mCurrentItem - steps);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The rest of the offset is dropped, so the rows jump back onto the current item
                // without animation.
                mScrollOffset = 0;
                invalidate();
                break;
        }
        // Claiming every event, down included, keeps the rest of the gesture coming to this view.
        return true;
    }
}
