package com.ya.apple.mall.Holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ya.apple.mall.R;
import com.ya.apple.mall.view.YaAppleBanner;

/**
 * Caches the banner of the home page's ad row.
 */
public class AdImageViewHolder extends RecyclerView.ViewHolder {
    public YaAppleBanner mBGABanner;

    public AdImageViewHolder(View itemView) {
        super(itemView);
        // The view with id banner must be a YaAppleBanner or this cast throws. A missing id leaves
        // the field null.
        mBGABanner = (YaAppleBanner) itemView.findViewById(R.id.banner);
    }
}
