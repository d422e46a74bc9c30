/*
 * LinearLayout that asks its parent not to intercept touches once a press starts or moves, so
 * scrolling ancestors do not take the gesture away from this view. It then falls back to normal
 * LinearLayout touch handling.
 */
package com.ya.apple.mall.views.EventBlock;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class EventBlockLineadLayout extends LinearLayout{
    public EventBlockLineadLayout(Context context) {
        super(context);
    }

    public EventBlockLineadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EventBlockLineadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            // ACTION_DOWN has no break and falls through, so both down and move reach the disallow
            // request below.
            case MotionEvent.ACTION_DOWN:

            case MotionEvent.ACTION_MOVE:

                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            default:
                break;
        }
        // The request does not consume the event; the return value still comes from LinearLayout.
        return super.onTouchEvent(ev);
    }
}
