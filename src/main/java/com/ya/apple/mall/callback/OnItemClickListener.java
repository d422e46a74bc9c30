/*
 * Reports a clicked RecyclerView holder together with its position.
 */
package com.ya.apple.mall.callback;

import android.support.v7.widget.RecyclerView;

public interface OnItemClickListener {
    void onClick(RecyclerView.ViewHolder holder, int position);
}
