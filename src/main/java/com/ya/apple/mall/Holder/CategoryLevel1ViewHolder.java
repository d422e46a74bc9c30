/*
 * Looks up the views of one level-1 category row once, when the row is created: the title bar with
 * its background, title and arrow, and the nested list of level-2 categories.
 */
package com.ya.apple.mall.Holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ya.apple.mall.R;

/**
 * Caches the title bar and the level-2 list of one level-1 category.
 */
public class CategoryLevel1ViewHolder extends RecyclerView.ViewHolder {
    public RelativeLayout CategoryTitleBgRelativeLayout;
    /**
     * A plain View, looked up without a cast.
     */
    public View CategoryTitleBgView;
    public TextView CategoryTitleTv;
    public ImageView CategoryJiantouIv;
    /**
     * The nested list; the holder sets neither its adapter nor its layout manager.
     */
    public RecyclerView CategoryLevel2RecyclerView;

    public CategoryLevel1ViewHolder(View itemView) {
        super(itemView);
        CategoryTitleBgRelativeLayout = (RelativeLayout) itemView.findViewById(R.id.category_level1_item_bg_Rl);
        CategoryTitleBgView = itemView.findViewById(R.id.category_level1_item_title_bg_view);
        CategoryTitleTv = (TextView) itemView.findViewById(R.id.category_level1_item_title_tv);
        CategoryJiantouIv = (ImageView) itemView.findViewById(R.id.category_level1_item_jiantou_imageView);
        CategoryLevel2RecyclerView = (RecyclerView) itemView.findViewById(R.id.category_level2_item_recyclerView);
    }
}
