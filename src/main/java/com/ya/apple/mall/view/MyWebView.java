/*
 * Decides on each touch event whether the parent may intercept, based on the WebView's own scroll
 * position. At the bottom or the top of the page the parent is allowed to take over, and in
 * between the WebView keeps the gesture. onTouchEvent repeats the test, but at the top it keeps
 * the parent out. Both methods report the event as consumed whenever the WebView is scrolled
 * between the top and the bottom.
 */
package com.ya.apple.mall.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * 解决WebView内嵌ScrollView滑动冲突问题
 */
public class MyWebView extends WebView {
    private boolean mFlag;
	public MyWebView(Context context) {
		super(context);
	}
	public MyWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public MyWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
    	boolean b = false;
        // Bottom test: the content height, scaled to pixels and truncated, must equal the visible
        // bottom edge. For example, content of 2000 at scale 1.5 gives 3000, which matches a
        // height of 800 with scrollY at 2200.
        if ((int) (getContentHeight() * getScale()) == (int) (getHeight() + getScrollY())) {
        	
            // WebView滑动到最低端。父容器接管触摸事件。
            requestDisallowInterceptTouchEvent(false);
            
        }else if (getScrollY() == 0) {// webview滑到Ding部
        	System.out.println("滑动到Ding部.....");
            // WebView滑到Ding部。父容器接管触摸事件。
        		requestDisallowInterceptTouchEvent(false);
		}else { // 让webview接管点击事件
			 requestDisallowInterceptTouchEvent(true);
			 b = true;
		}
        // The event is handed to the WebView itself; it counts as consumed when the WebView uses it.
        return super.dispatchTouchEvent(ev) || b;
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
    	boolean booleanb = false;
		 if ((int) (getContentHeight() * getScale()) == (int) (getHeight() + getScrollY())) {
           requestDisallowInterceptTouchEvent(false);// 滑到最底部时，让父容器接管点击事件
       }else if (getScrollY() == 0) {
       	System.out.println("滑动到Ding部.....");
           // WebView滑到Ding部。父容器不拦截触摸事件。
       	requestDisallowInterceptTouchEvent(true);
       }else { // 让webview接管点击事件
			 requestDisallowInterceptTouchEvent(true);
			 booleanb = true;
		}
       return super.onTouchEvent(event) || booleanb;
    }
}
