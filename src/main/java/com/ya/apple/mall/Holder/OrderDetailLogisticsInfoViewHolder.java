/*
 * Caches the title, number and status text views of a logistics block, plus two nested
 * RecyclerViews found in the same item view.
 */
package com.ya.apple.mall.Holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ya.apple.mall.R;

public class  OrderDetailLogisticsInfoViewHolder extends  RecyclerView.ViewHolder {
    public TextView OrderDetailLogisticsTitleTv;
    public TextView OrderDetailLogisticsNumberTv;
    public TextView OrderDetailLogisticsStatusTv;

    /**
     * The nested lists are only located here. Each still needs its own layout manager and adapter,
     * set by the binder, before it lays out any rows.
     */
    public RecyclerView OrderDetailLogisticsListRv;
    public RecyclerView OrderDetailLogisticsTimeRv;
    public OrderDetailLogisticsInfoViewHolder(View itemView) {
        super(itemView);
        OrderDetailLogisticsTitleTv = (TextView) itemView.findViewById(R.id.order_detail_logistics_title_tv);
        OrderDetailLogisticsNumberTv = (TextView) itemView.findViewById(R.id.order_detail_logistics_number_tv);
        OrderDetailLogisticsStatusTv = (TextView) itemView.findViewById(R.id.order_detail_logistics_status_tv);
        OrderDetailLogisticsListRv = (RecyclerView) itemView.findViewById(R.id.order_detail_logistics_list_rv);
        OrderDetailLogisticsTimeRv = (RecyclerView) itemView.findViewById(R.id.order_detail_logistics_time_rv);
    }
}
