/*
 * Caches the name and value text views of one parameter row on a product detail page, finding each
 * once when the holder is built.
 */
package com.ya.apple.mall.Holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ya.apple.mall.R;

public class ProductPicDetailViewHolder extends RecyclerView.ViewHolder {
    public TextView mProduct_detail_params_name_tv;
    public TextView mProduct_detail_params_value_tv;
    /**
     * Both lookups search only within itemView, so either field stays null if the row's layout
     * lacks its id.
     */
    public ProductPicDetailViewHolder(View itemView) {
        super(itemView);
        mProduct_detail_params_name_tv = (TextView) itemView.findViewById(R.id.product_detail_params_name_tv);
        mProduct_detail_params_value_tv = (TextView) itemView.findViewById(R.id.product_detail_params_value_tv);
    }
}
