/*
 * Binds logistics entries (a context text and a time) into rows, and after each bind measures the
 * row to record one height per position. Each recorded height is the title's measured height plus
 * the date's measured height plus CommonUtil.dip2px(mContext, 40.0f). getItemHeightMap returns
 * that map, whose type matches what OrderDetailLogisticViewAdapter.setIteHeightMap accepts.
 * getViewMap returns the item view last bound at each position.
 */
package com.ya.apple.mall.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ya.apple.mall.Holder.OrderLogisticsListItemViewHolder;
import com.ya.apple.mall.R;
import com.ya.apple.mall.info.OrderDetailDataInfo;
import com.ya.apple.mall.utils.CommonUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderDetailLogisticsListAdapter extends RecyclerView.Adapter<OrderLogisticsListItemViewHolder> {

    private List<OrderDetailDataInfo> mLogisticsInfos;
    /**
     * Captured in onCreateViewHolder; the posted measuring step needs it for the padding
     * conversion.
     */
    private Context mContext;
    /**
     * Filled asynchronously by the posted Runnable, so a position has no entry until its row has
     * been bound and the post has run.
     */
    private HashMap<Integer, Integer> mHeightMap = new HashMap<>();
    private Map<Integer, View> mViewMap = new HashMap<>();
    /**
     * The list may be null, in which case getItemCount reports 0 rows.
     */
    public OrderDetailLogisticsListAdapter(List<OrderDetailDataInfo> logisticsInfos) {
        this.mLogisticsInfos = logisticsInfos;
    }

    @Override
    public OrderLogisticsListItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        mContext = viewGroup.getContext();
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.order_detail_logistic_list_item, viewGroup, false);
        OrderLogisticsListItemViewHolder orderLogisticsListItemViewHolder = new OrderLogisticsListItemViewHolder(view);
        return orderLogisticsListItemViewHolder;
    }

    @Override
    public void onBindViewHolder(final OrderLogisticsListItemViewHolder orderLogisticsListItemViewHolder, final int position) {
        OrderDetailDataInfo logisticsInfo = mLogisticsInfos.get(position);
        orderLogisticsListItemViewHolder.OrderDetailLogisticsTitleTv.setText(logisticsInfo.getContext());
        orderLogisticsListItemViewHolder.OrderDetailLogisticsDateTv.setText(logisticsInfo.getTime());

        mViewMap.put(position, orderLogisticsListItemViewHolder.itemView);
        // Posted so the measuring runs after this bind returns, when the views may already have a
        // laid-out width.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                int logisticsItemHeight = 0;
                // The title is measured at its laid-out width so wrapped text gets its full height;
                // before layout the width is unknown and an UNSPECIFIED measure is used.
                int itemWidth = orderLogisticsListItemViewHolder.itemView.getWidth();
                orderLogisticsListItemViewHolder.itemView.measure(itemWidth > 0 ? View.MeasureSpec.makeMeasureSpec(itemWidth, View.MeasureSpec.EXACTLY) : 0, 0);

                int titleWidth = orderLogisticsListItemViewHolder.OrderDetailLogisticsTitleTv.getWidth();
                orderLogisticsListItemViewHolder.OrderDetailLogisticsTitleTv.measure(titleWidth > 0 ? View.MeasureSpec.makeMeasureSpec(titleWidth, View.MeasureSpec.EXACTLY) : 0, 0);
                logisticsItemHeight += orderLogisticsListItemViewHolder.OrderDetailLogisticsTitleTv.getMeasuredHeight();
                // Both measure specs are 0, which is UNSPECIFIED, so the date text is measured at
                // its natural size with no width limit.
                orderLogisticsListItemViewHolder.OrderDetailLogisticsDateTv.measure(0, 0);
                // Worked example: a title of 60 px and a date of 30 px, with dip2px returning 80,
                // gives a stored height of 170.
                logisticsItemHeight += (orderLogisticsListItemViewHolder.OrderDetailLogisticsDateTv.getMeasuredHeight() + CommonUtil.dip2px(mContext, 40.0f));
                // The first height recorded for a position wins; a later rebind of that position,
                // even with new text or width, leaves the stored value unchanged.
                if(!mHeightMap.containsKey(position)){
                    mHeightMap.put(position, logisticsItemHeight);
                }
                System.out.println("logisticsItemHeight:" + orderLogisticsListItemViewHolder.itemView.getMeasuredHeight());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mLogisticsInfos == null ? 0 : mLogisticsInfos.size();
    }

    public HashMap<Integer, Integer> getItemHeightMap(){
        return mHeightMap;
    }
    public Map<Integer, View> getViewMap(){
        return mViewMap;
    }
}
