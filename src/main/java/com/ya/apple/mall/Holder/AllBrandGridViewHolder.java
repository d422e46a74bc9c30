package com.ya.apple.mall.Holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.ya.apple.mall.R;

/**
 * Caches the logo of one brand cell in the all-brands grid.
 */
public class AllBrandGridViewHolder extends RecyclerView.ViewHolder {
    public ImageView AllBrandGirdImageView;

    public AllBrandGridViewHolder(View itemView) {
        super(itemView);
        // Looked up once per holder, so binding a recycled cell does not search the view tree
        // again.
        AllBrandGirdImageView = (ImageView) itemView.findViewById(R.id.all_brand_gird_item_iv);
    }
}
