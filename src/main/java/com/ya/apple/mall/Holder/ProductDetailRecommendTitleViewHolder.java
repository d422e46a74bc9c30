/*
 * Caches the child views of a product-detail recommendation row for a RecyclerView adapter. The
 * constructor looks each view up once by id, so binding code can set text and click handlers
 * without searching the row again.
 */
package com.ya.apple.mall.Holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ya.apple.mall.R;

public class ProductDetailRecommendTitleViewHolder extends ProductDetailRecommendViewHolder {

    public TextView ProductDetailRecommendTitleTv;
    public TextView ProductDetailRecommendContentTv;
    public TextView ProductDetailRecommendPriceTv;
    public TextView ProductDetailRecommendMarketPriceTv;
    public Button ProductDetailRecommendBuyButton;
    public RecyclerView ProductDetailRecommendListRv;

    /**
     * The superclass constructor runs first and binds the same five ids into its own fields. Code
     * holding a reference of this type reads the fields declared here instead.
     */
    public ProductDetailRecommendTitleViewHolder(View itemView) {
        super(itemView);

        ProductDetailRecommendTitleTv = (TextView) itemView.findViewById(R.id.product_detail_recommend_title_tv);
        ProductDetailRecommendContentTv= (TextView) itemView.findViewById(R.id.product_detail_recommend_content_tv);
        ProductDetailRecommendPriceTv = (TextView) itemView.findViewById(R.id.product_detail_recommend_price_tv);
        ProductDetailRecommendMarketPriceTv = (TextView) itemView.findViewById(R.id.product_detail_recommend_marketPrice_tv);
        ProductDetailRecommendBuyButton = (Button) itemView.findViewById(R.id.product_detail_buy_button);
    }
}
