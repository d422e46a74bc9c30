/*
 * Caches one search-list entry row: a text view, plus a top view kept as a plain View because its
 * lookup does no cast.
 */
package com.ya.apple.mall.Holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ya.apple.mall.R;

public class SearchListItemViewHolder extends RecyclerView.ViewHolder {

    public View SearchListItemViewTop;
    public TextView SearchListItemTv;

    public SearchListItemViewHolder(View itemView) {
        super(itemView);
        SearchListItemViewTop = itemView.findViewById(R.id.search_list_item_viewTop);
        SearchListItemTv = (TextView) itemView.findViewById(R.id.search_list_item_tv);
    }
}
