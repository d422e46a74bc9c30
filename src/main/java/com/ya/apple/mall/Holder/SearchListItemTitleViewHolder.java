/*
 * Caches the two text views of a search-list header row, the load-more and clean labels. An
 * adapter can then set their text or click handlers without searching the row again.
 */
package com.ya.apple.mall.Holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ya.apple.mall.R;

public class SearchListItemTitleViewHolder extends RecyclerView.ViewHolder {

    public TextView SearchListLoadMoreTv;
    public TextView SearchListCleanTv;

    public SearchListItemTitleViewHolder(View itemView) {
        super(itemView);
        SearchListLoadMoreTv = (TextView) itemView.findViewById(R.id.search_list_load_more_tv);
        SearchListCleanTv = (TextView) itemView.findViewById(R.id.search_list_clean_tv);
    }
}
