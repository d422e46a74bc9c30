/*
 * Pull-to-refresh hooks for SwipeHeaderFrameLayout: one decides from the frame, content and header
 * views whether refreshing may start, and the other begins it.
 */
package com.ya.apple.mall.callback;

import android.view.View;

import com.ya.apple.mall.view.swipeheader.SwipeHeaderFrameLayout;

public interface OnSwipeFreshListener {
    void onRefreshBegin(SwipeHeaderFrameLayout swipeReFresh);
    boolean checkCanDoRefresh(SwipeHeaderFrameLayout frame, View content, View header);
}
