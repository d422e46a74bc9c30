/*
 * Looks up the letter title and the brand grid once, when the row is created, so binding can reuse
 * them without searching the view tree again.
 */
package com.ya.apple.mall.Holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.ya.apple.mall.R;

/**
 * Caches the letter title and the brand grid of one letter group.
 */
public class AllBrandListViewHolder extends RecyclerView.ViewHolder {
    public TextView All_brand_item_title;
    /**
     * A GridView placed inside one RecyclerView row; the holder does not set its adapter.
     */
    public GridView All_brand_item_gv;

    public AllBrandListViewHolder(View itemView) {
        super(itemView);
        All_brand_item_title = (TextView) itemView.findViewById(R.id.all_brand_item_title);
        All_brand_item_gv = (GridView) itemView.findViewById(R.id.all_brand_item_gv);
    }
}
