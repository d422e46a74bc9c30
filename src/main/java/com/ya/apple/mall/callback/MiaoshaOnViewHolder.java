/*
 * Lets outside code act on a RecyclerView holder passed in by an adapter.
 */
package com.ya.apple.mall.callback;

import android.support.v7.widget.RecyclerView;

public interface MiaoshaOnViewHolder {
    void onBindViewHolder(RecyclerView.ViewHolder VH);
}
