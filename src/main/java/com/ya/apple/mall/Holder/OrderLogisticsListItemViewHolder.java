/*
 * Holds the views of one entry in a logistics timeline: an end-state container with a title and
 * date, and a transshipment container with its own title and date. All of them are resolved once
 * from the item view.
 */
package com.ya.apple.mall.Holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ya.apple.mall.R;

public class  OrderLogisticsListItemViewHolder extends  RecyclerView.ViewHolder {


    public RelativeLayout LogisticsEndRl;
    public TextView OrderDetailLogisticsTitleTv;
    public TextView OrderDetailLogisticsDateTv;
    public RelativeLayout LogisticsTransshipmentRl;
    public TextView OrderDetailLogisticsTransshipmentTitleTv;
    public TextView OrdedrDetailLogisticsTransshipmentDateTv;


    public OrderLogisticsListItemViewHolder(View itemView) {
        super(itemView);
        LogisticsEndRl = (RelativeLayout) itemView.findViewById(R.id.logistics_end_Rl);
        // Shares the id order_detail_logistics_title_tv with OrderDetailLogisticsInfoViewHolder.
        // Ids are searched only inside this item view, so the two holders do not clash.
        OrderDetailLogisticsTitleTv = (TextView) itemView.findViewById(R.id.order_detail_logistics_title_tv);
        OrderDetailLogisticsDateTv = (TextView) itemView.findViewById(R.id.order_detail_logistics_date_tv);
        LogisticsTransshipmentRl = (RelativeLayout) itemView.findViewById(R.id.logistics_transshipment_rl);
        OrderDetailLogisticsTransshipmentTitleTv = (TextView) itemView.findViewById(R.id.order_detail_logistics_transshipment_title_tv);
        OrdedrDetailLogisticsTransshipmentDateTv = (TextView) itemView.findViewById(R.id.order_detail_logistics_transshipment_date_tv);
    }
}
