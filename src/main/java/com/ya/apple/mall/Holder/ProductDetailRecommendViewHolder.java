/*
 * Base holder for product-detail recommendation rows. It looks up the title, content, price,
 * market price and buy button once when the row is created, so an adapter can reuse them each time
 * the row is rebound.
 */
package com.ya.apple.mall.Holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ya.apple.mall.R;

public class ProductDetailRecommendViewHolder extends RecyclerView.ViewHolder {

    public TextView ProductDetailRecommendTitleTv;
    public TextView ProductDetailRecommendContentTv;
    public TextView ProductDetailRecommendPriceTv;
    public TextView ProductDetailRecommendMarketPriceTv;
    public Button ProductDetailRecommendBuyButton;
    public RecyclerView ProductDetailRecommendListRv;

    /**
     * Each lookup returns null when the inflated layout has no view with that id. The cast fails
     * if a view of another type carries that id.
     */
    public ProductDetailRecommendViewHolder(View itemView) {
        super(itemView);

        ProductDetailRecommendTitleTv = (TextView) itemView.findViewById(R.id.product_detail_recommend_title_tv);
        ProductDetailRecommendContentTv= (TextView) itemView.findViewById(R.id.product_detail_recommend_content_tv);
        ProductDetailRecommendPriceTv = (TextView) itemView.findViewById(R.id.product_detail_recommend_price_tv);
        ProductDetailRecommendMarketPriceTv = (TextView) itemView.findViewById(R.id.product_detail_recommend_marketPrice_tv);
        ProductDetailRecommendBuyButton = (Button) itemView.findViewById(R.id.product_detail_buy_button);
    }

}
