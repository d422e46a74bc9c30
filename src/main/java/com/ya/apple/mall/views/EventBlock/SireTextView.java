/*
 * TextView that stops its parent from intercepting a touch once a press starts or moves, so an
 * enclosing scroller does not steal the gesture. Otherwise it handles touches as a normal
 * TextView.
 */
package com.ya.apple.mall.views.EventBlock;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

public class SireTextView extends TextView{
    public SireTextView(Context context) {
        super(context);
    }

    public SireTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SireTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            // Falls through without a break, so down and move share the same request.
            case MotionEvent.ACTION_DOWN:

            case MotionEvent.ACTION_MOVE:

                // The flag lasts for the current gesture only; up and cancel fall through to
                // default and change nothing.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }
}
