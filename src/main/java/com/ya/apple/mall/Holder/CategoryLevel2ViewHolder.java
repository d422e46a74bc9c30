/*
 * Looks up the dot, the title and the level-3 table of one level-2 category once, when the row is
 * created.
 */
package com.ya.apple.mall.Holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ya.apple.mall.R;
import com.ya.apple.mall.view.MyTableLinearLayout;

/**
 * Caches the dot, the title and the level-3 table of one level-2 category.
 */
public class CategoryLevel2ViewHolder extends RecyclerView.ViewHolder {
    public ImageView CategoryDotImageView;
    public TextView CategoryTitelTextView;
    /**
     * Cast to MyTableLinearLayout, so the layout at this id must be that class or a subclass.
     */
    public MyTableLinearLayout CategoryItemMyTable;

    public CategoryLevel2ViewHolder(View itemView) {
        super(itemView);
        CategoryDotImageView = (ImageView) itemView.findViewById(R.id.category_level2_item_dot_imageView);
        CategoryTitelTextView = (TextView) itemView.findViewById(R.id.category_level2_item_title_textView);
        CategoryItemMyTable = (MyTableLinearLayout) itemView.findViewById(R.id.category_level2_item_tablell);
    }
}
