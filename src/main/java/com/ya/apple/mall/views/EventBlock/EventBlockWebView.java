/*
 * WebView that, on every touch event it gets, posts a BlockEvent on the default EventBus saying
 * whether its content is scrolled to the very top.
 */
package com.ya.apple.mall.views.EventBlock;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

import com.ya.apple.mall.models.pojo.BlockEvent;

import de.greenrobot.event.EventBus;

public class EventBlockWebView extends WebView {
    public EventBlockWebView(Context context) {
        super(context);
    }

    public EventBlockWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EventBlockWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }



    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The flag is true only while getScrollY() is 0, and subscribers are notified before the
        // WebView handles the touch itself.
        EventBus.getDefault().post(new BlockEvent(getScrollY() == 0));
        return super.onTouchEvent(ev);
    }
}
