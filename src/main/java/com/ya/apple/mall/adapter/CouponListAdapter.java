/*
 * Shows the coupons available for an order and lets the user pick one. The list and an
 * OrderConfirmCallback are injected through setters. Each bind shows the validity range, amount,
 * threshold, name and description, with a check mark only on the entry flagged as checked. Tapping
 * a row marks that coupon checked, clears every other entry, reports the choice to the callback
 * and redraws the whole list.
 */
package com.ya.apple.mall.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ya.apple.mall.Holder.CouponListViewHolder;
import com.ya.apple.mall.R;
import com.ya.apple.mall.callback.OrderConfirmCallback;
import com.ya.apple.mall.models.pojo.OrderCouponInfor;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CouponListAdapter extends RecyclerView.Adapter<CouponListViewHolder> {

    /**
     * Set through setCouponInfoList, and null gives an empty list. The checked flags on these
     * entries are the only record of which coupon is selected.
     */
    private List<OrderCouponInfor.ResultEntity> mCouponInfoList;
    private OrderConfirmCallback mOrderConfirmCallback;

    @Override
    public CouponListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.coupon_list_item, parent, false);
        CouponListViewHolder couponListViewHolder = new CouponListViewHolder(view);
        return couponListViewHolder;
    }

    @Override
    public void onBindViewHolder(CouponListViewHolder holder, int position) {
        final OrderCouponInfor.ResultEntity couponInfo = mCouponInfoList.get(position);
        // Parsing and re-formatting with the same pattern normalises the text, so single-digit
        // months and days come out zero-padded. If either date fails to parse, the date text is
        // left as it was, which on a recycled holder is the previous row's range.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
        try {
            Date beginDate = sdf.parse(couponInfo.getBeginDate());
            String beginDateStr = sdf.format(beginDate);
            Date endDate = sdf.parse(couponInfo.getEndDate());
            String endDateStr = sdf.format(endDate);
            holder.CouponDataTv.setText(beginDateStr + "-" + endDateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        holder.CouponAmountTv.setText(couponInfo.getCouponAmount() + "元优惠券");
        holder.MeetCountTv.setText("满" + couponInfo.getMeetRuleAmount() +  "使用");
        holder.CouponNameTv.setText(couponInfo.getCouponName());
        holder.CouponDescriptionTv.setText(couponInfo.getCouponDescription());
        // INVISIBLE rather than GONE keeps the row layout the same whether or not the coupon is
        // selected.
        if (couponInfo.isChecked()) {
            holder.CouponChoiceIv.setVisibility(View.VISIBLE);
        } else {
            holder.CouponChoiceIv.setVisibility(View.INVISIBLE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every entry is visited: entries matching the clicked coupon ID are checked and
                // reported, and all others are cleared. If two entries share that ID, choiceCoupon
                // is called once per match. The callback must be set before the first tap.
                for (OrderCouponInfor.ResultEntity couponInfoItem : mCouponInfoList) {
                    if (couponInfo.getCouponId().equals(couponInfoItem.getCouponId())) {
                        couponInfo.setChecked(true);
                        mOrderConfirmCallback.choiceCoupon(couponInfo);
                    } else {
                        couponInfoItem.setChecked(false);
                    }
                }
                // A full refresh is needed because the previously checked row may sit anywhere in
                // the list and must hide its mark.
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public int getItemCount() {
        return mCouponInfoList == null ? 0 : mCouponInfoList.size();
    }

    /**
     * The view is not notified here, so the new list only shows once the adapter is attached or
     * refreshed.
     */
    public void setCouponInfoList(List<OrderCouponInfor.ResultEntity> couponInfoList) {
        mCouponInfoList = couponInfoList;
    }

    public void setOrderConfirmCallback(OrderConfirmCallback callback) {
        mOrderConfirmCallback = callback;
    }
}
