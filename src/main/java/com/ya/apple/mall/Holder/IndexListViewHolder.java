/*
 * Caches the views of one product row: container, image, name, two price texts, an extra text, a
 * small image, a badge strip with four badge images, a sold-out image and a title area. It extends
 * ProductDetailRecommendViewHolder. Of its two constructors, only the single-argument one looks up
 * views. A holder built with the boolean constructor has every field null. Seven of the ids also
 * appear in MainListViewHolder, so one row layout can serve both holders.
 */
package com.ya.apple.mall.Holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ya.apple.mall.R;

/**
 * The fifteen public fields are filled only by the single-argument constructor.
 */
public class IndexListViewHolder extends ProductDetailRecommendViewHolder {
    public RelativeLayout mIndexListItemView;
    public ImageView mProductItemImageView;
    public TextView mProductNameTv;
    public TextView mYaApplePriceTv;
    public TextView mMarketPriceTv;
    public TextView mOriginalTv;
    public ImageView mKeyongjuanIv;
    public LinearLayout mSepcialProductll;

    /**
     * These four images are looked up on their own, beside mSepcialProductll. Binding code can
     * show or hide each badge without walking the strip's children.
     */
    public ImageView mProductHaiwaizhiyouIv;
    public ImageView mProductBaoshuizhifaIv;
    public ImageView mProductChaozhimiaoshaIv;
    public ImageView mProductShoujiZhuanxiangIv;

    public ImageView mProductItemSoldoutIV;
    public RelativeLayout mIndexListItemTitleRl;
    public TextView mIndexListTuijianTv;

    /**
     * This constructor passes the view to the superclass and looks up nothing. Code binding such a
     * holder must not touch the fields below, or it gets a NullPointerException.
     */
    public IndexListViewHolder(View itemView, boolean isloadMore) {
        super(itemView);
    }

    /**
     * Each lookup expects the id with the matching view type in the item layout. A missing id
     * leaves only that field null, while a type mismatch throws ClassCastException.
     */
    public IndexListViewHolder(View itemView) {
        super(itemView);
        mIndexListItemView = (RelativeLayout) itemView.findViewById(R.id.index_list_item_view);

        mProductItemImageView = (ImageView) itemView.findViewById(R.id.product_item_image);
        mProductNameTv = (TextView) itemView.findViewById(R.id.product_item_name_tv);
        mYaApplePriceTv = (TextView) itemView.findViewById(R.id.product_item_yaApple_price_tv);
        mMarketPriceTv = (TextView) itemView.findViewById(R.id.product_item_markPrice_tv);
        mOriginalTv = (TextView) itemView.findViewById(R.id.product_original_tv);
        mKeyongjuanIv = (ImageView) itemView.findViewById(R.id.product_keyongjuan_image);
        mSepcialProductll = (LinearLayout) itemView.findViewById(R.id.product_special_image_ll);
        mProductHaiwaizhiyouIv = (ImageView) itemView.findViewById(R.id.product_haiwaizhiyou_image);
        mProductBaoshuizhifaIv = (ImageView) itemView.findViewById(R.id.product_baoshuizhifa_image);
        mProductChaozhimiaoshaIv = (ImageView) itemView.findViewById(R.id.product_chaozhimiaosha_image);
        mProductShoujiZhuanxiangIv = (ImageView) itemView.findViewById(R.id.product_shoujizhuanxiang_image);
        mProductItemSoldoutIV = (ImageView) itemView.findViewById(R.id.product_item_soldout_image);
        mIndexListItemTitleRl = (RelativeLayout) itemView.findViewById(R.id.index_list_item_title_Rl);
        mIndexListTuijianTv = (TextView) itemView.findViewById(R.id.index_list_tuijian_tv);
    }
}
