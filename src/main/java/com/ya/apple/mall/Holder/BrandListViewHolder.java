/*
 * Looks up the four views of one brand row once, when the row is created, so each bind can reuse
 * them.
 */
package com.ya.apple.mall.Holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ya.apple.mall.R;

/**
 * Caches the picture, country logo, name and story of one recommended brand.
 */
public class BrandListViewHolder extends RecyclerView.ViewHolder {
    /**
     * The two ImageViews and two TextViews are fixed by their ids; a layout that lacks an id
     * leaves that field null, which fails only when the field is used.
     */
    public ImageView mBrand_item_image;
    public ImageView mBrand_logo_iv;
    public TextView mBrand_item_name_tv;
    public TextView mBrand_item_introduce_tv;

    public BrandListViewHolder(View itemView) {
        super(itemView);
        mBrand_item_image = (ImageView) itemView.findViewById(R.id.brand_item_image);
        mBrand_logo_iv = (ImageView) itemView.findViewById(R.id.brand_logo_iv);
        mBrand_item_name_tv = (TextView) itemView.findViewById(R.id.brand_item_name_tv);
        mBrand_item_introduce_tv = (TextView) itemView.findViewById(R.id.brand_item_introduce_tv);
    }
}
