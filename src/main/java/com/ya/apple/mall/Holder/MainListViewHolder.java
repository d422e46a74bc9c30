/*
 * Caches the image, name, two price texts, an extra text, a small image and a badge strip of one
 * product row, on top of YaAppleRecyclerviewViewHolder. The constructor looks up all seven views
 * once.
 */
package com.ya.apple.mall.Holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ya.apple.mall.R;
import com.ya.apple.mall.view.recyclerview.YaAppleRecyclerviewViewHolder;

public class MainListViewHolder extends YaAppleRecyclerviewViewHolder {
    public ImageView mProductItemImageView;
    public TextView mProductNameTv;
    public TextView mYaApplePriceTv;
    public TextView mMarketPriceTv;
    public TextView mOriginalTv;
    public ImageView mKeyongjuanIv;
    public LinearLayout mSepcialProductll;

    public MainListViewHolder(View itemView) {
        super(itemView);
        // These seven ids are the same ones IndexListViewHolder uses for its matching fields.
        // Changing an id or its view type in a shared row layout affects both holders.
        mProductItemImageView = (ImageView) itemView.findViewById(R.id.product_item_image);
        mProductNameTv = (TextView) itemView.findViewById(R.id.product_item_name_tv);
        mYaApplePriceTv = (TextView) itemView.findViewById(R.id.product_item_yaApple_price_tv);
        mMarketPriceTv = (TextView) itemView.findViewById(R.id.product_item_markPrice_tv);
        mOriginalTv = (TextView) itemView.findViewById(R.id.product_original_tv);
        mKeyongjuanIv = (ImageView) itemView.findViewById(R.id.product_keyongjuan_image);
        mSepcialProductll = (LinearLayout) itemView.findViewById(R.id.product_special_image_ll);
    }
}
