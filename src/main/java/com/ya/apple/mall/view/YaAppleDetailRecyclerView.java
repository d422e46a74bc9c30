/*
 * RecyclerView that decides during each drag whether its parent may intercept the touch stream.
 * The y position at ACTION_DOWN is recorded both while intercepting and while handling touches.
 * Dragging the finger upward keeps the gesture in the list. Dragging downward releases it to the
 * parent only when the list cannot scroll further up and the first visible item is position 0. A
 * LinearLayoutManager must be set before touch events arrive.
 */
package com.ya.apple.mall.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class YaAppleDetailRecyclerView extends RecyclerView {

    public YaAppleDetailRecyclerView(Context context) {
        super(context);
    }

    /**
     * Y of the current gesture's ACTION_DOWN in this view's coordinates; each move is compared
     * against it.
     */
    private float startY = 0;

    public YaAppleDetailRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // A gesture's DOWN always passes here, also when a child then takes it.
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            startY = e.getY();
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Throws ClassCastException for any other layout manager type and NullPointerException
        // when none is set.
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        int itemPosition = layoutManager.findFirstVisibleItemPosition();
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Claims the gesture at its start so the parent cannot steal it until a later move
                // releases it.
                requestDisallowInterceptTouchEvent(true);
                startY = e.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                System.out.println("ACTION_MOVE");
                // Let the parent take over downward drags only once the list is at its top
                if (e.getY() - startY < 0) {
                    requestDisallowInterceptTouchEvent(true);
                    System.out.println("ACTION_MOVE true");
                } else if (e.getY() - startY > 0 && !canScrollVertically(-1) && itemPosition == 0) {
                    requestDisallowInterceptTouchEvent(false);
                    System.out.println("ACTION_MOVE false");
                }
                RecyclerView.LayoutManager layoutManager1 = getLayoutManager();
                break;
            default:
                break;
        }
        // Every event still reaches RecyclerView's own handling, whatever was decided about the
        // parent.
        return super.onTouchEvent(e);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }
}
