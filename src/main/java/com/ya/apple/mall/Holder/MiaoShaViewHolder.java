/*
 * Caches the image and six text views of one item row, so an adapter can set its picture, two
 * title texts, two price texts, a promotion line and a status text on each bind.
 */
package com.ya.apple.mall.Holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ya.apple.mall.R;

public class MiaoShaViewHolder extends RecyclerView.ViewHolder {

    public ImageView mMiaoshaItemImage;
    public TextView mMiaoshaTitleTv;
    public TextView mMiaoshaSubtitleTv;
    public TextView mMiaoshaItemPriceTv;
    public TextView mMiaoshaItemMaketPriceTv;
    public TextView mMiaoshaItemPromotionInfoTv;
    public TextView mMiaoshaItemStatusTv;
    public MiaoShaViewHolder(View itemView) {
        super(itemView);
        mMiaoshaItemImage =(ImageView) itemView.findViewById(R.id.miaosha_item_image);
        mMiaoshaTitleTv = (TextView) itemView.findViewById(R.id.miaosha_title_tv);
        mMiaoshaSubtitleTv = (TextView) itemView.findViewById(R.id.miaosha_subtitle_tv);
        // The two price fields come from the miaosha_item_yaApple_price_tv and
        // miaosha_item_marketPrice_tv ids. Swapping either id would send each price to the other
        // view with no error.
        mMiaoshaItemPriceTv = (TextView) itemView.findViewById(R.id.miaosha_item_yaApple_price_tv);
        mMiaoshaItemMaketPriceTv = (TextView) itemView.findViewById(R.id.miaosha_item_marketPrice_tv);
        mMiaoshaItemPromotionInfoTv = (TextView) itemView.findViewById(R.id.miaosha_item_promotion_info_tv);
        // The status field is found through the miaosha_state_tv id, so layout edits must keep
        // that id and its TextView type.
        mMiaoshaItemStatusTv = (TextView) itemView.findViewById(R.id.miaosha_state_tv);
    }
}
