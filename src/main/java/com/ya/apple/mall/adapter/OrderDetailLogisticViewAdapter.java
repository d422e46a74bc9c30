/*
 * Shows a fixed number of logistics timeline rows, each with an icon and a connector view, and can
 * stretch each connector to a height supplied from outside. Position 0 gets the end icon and every
 * other position the transshipment icon. The connector heights come from a position-keyed map
 * passed to setIteHeightMap. That map is read inside a Runnable posted during each bind, so it
 * only has to be set before that Runnable runs. getItemMap hands out the connector views recorded
 * during binding.
 */
package com.ya.apple.mall.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ya.apple.mall.Holder.OrderDetailLogisticViewHolder;
import com.ya.apple.mall.R;

import java.util.HashMap;
import java.util.Map;

public class OrderDetailLogisticViewAdapter extends RecyclerView.Adapter<OrderDetailLogisticViewHolder> {

    private Context mContext;
    /**
     * Row count fixed at construction; nothing in this class changes it.
     */
    private int mCount;
    /**
     * Stays null until setIteHeightMap is called; while it is null the posted step leaves every
     * connector at its inflated height.
     */
    private HashMap<Integer, Integer> mItemHeightMap = null;
    /**
     * Maps each position to the connector view last bound there; a recycled view stays under its
     * old key too, so one view can appear under several positions.
     */
    private HashMap<Integer, View> mItemMap = new HashMap<>();
    public OrderDetailLogisticViewAdapter(int count) {
        mCount = count;
    }

    @Override
    public OrderDetailLogisticViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        mContext = viewGroup.getContext();
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.order_detail_logistics_time_list_item, viewGroup, false);
        OrderDetailLogisticViewHolder orderDetailLogisticViewHolder = new OrderDetailLogisticViewHolder(view);
        return orderDetailLogisticViewHolder;
    }

    @Override
    public void onBindViewHolder(final OrderDetailLogisticViewHolder orderDetailLogisticViewHolder, final int position) {
        if(position == 0){
            orderDetailLogisticViewHolder.mLogisticsTransshipmentIv.setImageResource(R.drawable.logistics_end);
        }else {
            orderDetailLogisticViewHolder.mLogisticsTransshipmentIv.setImageResource(R.drawable.logistics_transshipment);
        }
        mItemMap.put(position, orderDetailLogisticViewHolder.mLogisticsTransshipmentView);
        // The last item hides its connector line; every other position shows it, because holders
        // are recycled.
        if(position == getItemCount() - 1){
            orderDetailLogisticViewHolder.mLogisticsTransshipmentView.setVisibility(View.GONE);
        }else {
            orderDetailLogisticViewHolder.mLogisticsTransshipmentView.setVisibility(View.VISIBLE);
        }

        // Posted to a Handler on the binding thread, so the height is applied after this bind
        // returns. A position with no entry keeps its current height: with the map {0: 120}, row
        // 0's connector becomes 120 px and row 1 is left alone.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if(mItemHeightMap != null){
                    Integer itemHeight = mItemHeightMap.get(position);
                    ViewGroup.LayoutParams layoutParams = orderDetailLogisticViewHolder.mLogisticsTransshipmentView.getLayoutParams();
                    if(layoutParams != null && itemHeight != null){
                        layoutParams.height = itemHeight;
                        orderDetailLogisticViewHolder.mLogisticsTransshipmentView.setLayoutParams(layoutParams);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mCount;
    }

    public void setIteHeightMap(HashMap<Integer, Integer> itemHeightMap){
        this.mItemHeightMap = itemHeightMap;
    }
    public Map<Integer, View> getItemMap(){
        return mItemMap;
    }
}
