/*
 * Passes the keyword of a tapped search-list entry to the listener.
 */
package com.ya.apple.mall.callback;

public interface SearchListCallBack {
    void onItemClick(String keywordForSearch);
}
