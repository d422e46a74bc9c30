/*
 * Keeps an image and a plain view of one logistics row, resolved once from the item view so that
 * binders can change them per position without new lookups.
 */
package com.ya.apple.mall.Holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.ya.apple.mall.R;

public class  OrderDetailLogisticViewHolder extends  RecyclerView.ViewHolder {

    public ImageView mLogisticsTransshipmentIv;
    public View mLogisticsTransshipmentView;
    public OrderDetailLogisticViewHolder(View itemView) {
        super(itemView);
        mLogisticsTransshipmentIv = (ImageView) itemView.findViewById(R.id.logistics_transshipment_iv);
        mLogisticsTransshipmentView = itemView.findViewById(R.id.logistics_transshipment_view);
    }
}
