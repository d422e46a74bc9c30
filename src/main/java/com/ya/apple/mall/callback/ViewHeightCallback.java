/*
 * Passes the current height as an int to the listener.
 */
package com.ya.apple.mall.callback;

/**
 * 当view高度改变时回调
 */
public interface ViewHeightCallback {
    void onHeightChanged(int currentHeight);
}
