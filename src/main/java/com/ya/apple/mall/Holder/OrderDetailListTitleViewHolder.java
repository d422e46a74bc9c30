/*
 * Caches the views of one order detail product row: a title container with rebuy text, the product
 * image, name, price and count, a number and status pair, and a service container.
 */
package com.ya.apple.mall.Holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ya.apple.mall.R;

public  class  OrderDetailListTitleViewHolder extends  RecyclerView.ViewHolder {
    public TextView OrderDetailRebuyTv;
    
    public RelativeLayout OrderDetailTitleRl;
    public ImageView ProductItemImage;
    public TextView ProductItemNameTv;
    public TextView ProductItemPriceTv;
    public TextView ProductItemCountTv;

    public TextView ProductDetailNumberTv;
    public TextView ProductDetailStatusTv;

    public RelativeLayout OrderDetailServiceRl;


    /**
     * The fields are filled only here, so a holder reused for another row keeps the same view
     * references, and binders must overwrite their contents.
     */
    public OrderDetailListTitleViewHolder(View itemView) {
        super(itemView);

        OrderDetailRebuyTv = (TextView) itemView.findViewById(R.id.order_detail_rebuy_tv);
        OrderDetailTitleRl = (RelativeLayout) itemView.findViewById(R.id.order_detail_title_rl);
        ProductItemImage = (ImageView) itemView.findViewById(R.id.product_item_image);
        ProductItemNameTv = (TextView) itemView.findViewById(R.id.product_item_name_tv);
        // The price field is bound to the product_item_yaApple_price_tv id; renaming that id in
        // the layout would leave this field null.
        ProductItemPriceTv = (TextView) itemView.findViewById(R.id.product_item_yaApple_price_tv);
        ProductItemCountTv = (TextView) itemView.findViewById(R.id.product_item_count_tv);
        ProductDetailNumberTv = (TextView) itemView.findViewById(R.id.product_detail_number_tv);
        ProductDetailStatusTv = (TextView) itemView.findViewById(R.id.product_detail_status_tv);
        OrderDetailServiceRl = (RelativeLayout) itemView.findViewById(R.id.order_detail_service_rl);

    }
}
