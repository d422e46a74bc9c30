/*
 * Caches the views of a search recommendation row: a title, two divider views, an item label, a
 * button and the item's enclosing relative layout. The constructor finds each one by id once, so
 * an adapter can show, hide or fill them on every rebind.
 */
package com.ya.apple.mall.Holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ya.apple.mall.R;

public class SearchRecommendViewHolder extends RecyclerView.ViewHolder {

    public TextView SearchListRecommendTitleTv;
    public View SearchListRecommendDivideView;
    public View SearchListRecommendDivideViewTop;
    public TextView SearchListRecommendItemTv;
    public Button SearchListRecommendItemIv;
    public RelativeLayout SearchListRecommendItemRl;

    /**
     * The two divider lookups take no cast. The others are cast to their widget types, and a cast
     * fails if the layout holds a different type under that id.
     */
    public SearchRecommendViewHolder(View itemView) {
        super(itemView);
        SearchListRecommendTitleTv = (TextView) itemView.findViewById(R.id.search_list_recommend_title_tv);
        SearchListRecommendDivideView = itemView.findViewById(R.id.search_list_recommend_divide_view);
        SearchListRecommendDivideViewTop = itemView.findViewById(R.id.search_list_recommend_divide_top_view);
        SearchListRecommendItemTv = (TextView) itemView.findViewById(R.id.search_list_recommend_item_tv);
        SearchListRecommendItemIv = (Button) itemView.findViewById(R.id.search_list_recommend_item_iv);
        SearchListRecommendItemRl = (RelativeLayout) itemView.findViewById(R.id.search_list_recommend_item_rl);
    }
}
