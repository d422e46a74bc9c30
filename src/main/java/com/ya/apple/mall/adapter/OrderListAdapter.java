/*
 * Shows orders in an UltimateViewAdapter, or a single row with the empty layout when the list is
 * null or empty. Binding a row sets the status, pay buttons driven by the order's payment entries,
 * a rebuy button driven by getTobuy, up to three product thumbnails, the item count, the price and
 * a payment countdown. Countdowns are IndexCountDownTimer instances kept in mCountDownTimerMap,
 * keyed by the row's TextView, so rebinding a recycled view cancels its earlier timer. All timers
 * are cancelled when the adapter is detached. Clicks go to the OrderListCallback set through
 * setOrderListCallback, except a rebuy with tobuy "2", which opens OrderConfirmActivity directly.
 */
package com.ya.apple.mall.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ya.apple.mall.Holder.OrderListViewHolder;
import com.ya.apple.mall.R;
import com.ya.apple.mall.callback.OrderListCallback;
import com.ya.apple.mall.common.Constants;
import com.ya.apple.mall.models.pojo.OrderConfirmInfor.PaymentListEntity;
import com.ya.apple.mall.info.OrderDetailInfo;
import com.ya.apple.mall.info.OrderProductInfo;
import com.ya.apple.mall.ui.activity.OrderConfirmActivity;
import com.ya.apple.mall.utils.CommonUtil;
import com.ya.apple.mall.utils.CountDownTimer;
import com.ya.apple.mall.view.refreshview.recyclerview.UltimateViewAdapter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderListAdapter extends UltimateViewAdapter<OrderListViewHolder> {

    /**
     * May be null; every method here checks for null before reading it.
     */
    private List<OrderDetailInfo> mOrderDetailInfoList;
    /**
     * Set in onCreateViewHolder, so binding, click handlers and timer callbacks rely on at least
     * one holder having been created first.
     */
    private Context mContext;
    private OrderListCallback mOrderListCallback;
    private OrderListCallback m1OrderListCallback;

    /**
     * Maps each list index to true; onFinish writes true again for the timer's position.
     */
    private Map<Integer, Boolean> mCanCountDownMap = new HashMap<>();
    /**
     * Keyed by the countdown TextView, so each view has at most one timer in the map.
     */
    private Map<TextView, CountDownTimer> mCountDownTimerMap = new HashMap<>();

    /**
     * Marks every index in mCanCountDownMap and calls setHasMore(true) only when the list has at
     * least one entry.
     */
    public OrderListAdapter(List<OrderDetailInfo> orderDetailInfoList) {
        this.mOrderDetailInfoList = orderDetailInfoList;
        if(mOrderDetailInfoList != null){
            int i = 0 ;
            for (OrderDetailInfo orderDetailInfo : mOrderDetailInfoList){
                mCanCountDownMap.put(i, true);
                i ++ ;
            }
        }

        if (mOrderDetailInfoList != null && mOrderDetailInfoList.size() > 0) {
            setHasMore(true);
        } else {
            setHasMore(false);
        }
    }

    /**
     * Indices from an earlier, longer list stay in mCanCountDownMap: after 10 orders and then 4,
     * keys 4 to 9 remain. setHasMore is not updated here, and the caller must notify the adapter
     * for the rows to refresh.
     */
    public void setOrderDetailInfoList(List<OrderDetailInfo> mOrderDetailInfoList) {
        this.mOrderDetailInfoList = mOrderDetailInfoList;
        if(mOrderDetailInfoList != null){
            int i = 0 ;
            for (OrderDetailInfo orderDetailInfo : mOrderDetailInfoList){
                mCanCountDownMap.put(i, true);
                i ++ ;
            }
        }
    }

    @Override
    public OrderListViewHolder getViewHolder(View view) {
        return new OrderListViewHolder(view);
    }

    @Override
    public OrderListViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        mContext = viewGroup.getContext();
        RecyclerView.ViewHolder orderListViewHolder;
        // The layout is chosen from the list state at creation time, so recycled holders keep the
        // layout they were created with; getItemViewType gives the empty row a type of its own.
        if (mOrderDetailInfoList != null && mOrderDetailInfoList.size() > 0) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.order_list_item, viewGroup, false);
            orderListViewHolder = new OrderListViewHolder(view);
        }else {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.order_list_item_empty, viewGroup, false);
            orderListViewHolder = new OrderListViewHolder(view);
        }

        return (OrderListViewHolder) orderListViewHolder;
    }

    @Override
    public void onBindViewHolder(OrderListViewHolder orderListViewHolder, int position) {

        // When the list is null or empty, the single empty row falls outside this check and keeps
        // its inflated empty layout unchanged.
        if (mOrderDetailInfoList != null && position < mOrderDetailInfoList.size()) {

            final OrderDetailInfo orderDetailInfo = mOrderDetailInfoList.get(position);
            // Pay and rebuy controls are hidden first because holders are recycled; only a
            // matching payment entry or status turns them back on.
            orderListViewHolder.OrderListItemWeixinButton.setVisibility(View.GONE);
            orderListViewHolder.OrderListItemAlipayButton.setVisibility(View.GONE);
            orderListViewHolder.OrderListItemReBuyRl.setVisibility(View.GONE);
            if ("待付款".equals(orderDetailInfo.getStatus())) {
                orderListViewHolder.OrderListItemStatusTv.setText(mContext.getResources().getString(R.string.order_list_paying));
                orderListViewHolder.OrderListItemReBuyRl.setVisibility(View.GONE);
                orderListViewHolder.OrderListPayInfoRl.setVisibility(View.VISIBLE);
                List<PaymentListEntity> paymentList = orderDetailInfo.getPaymentList();
                // An unpaid order without payment methods shows no pay button; the rest of the row
                // is still bound.
                if(paymentList == null){
                    paymentList = new ArrayList<>();
                }
                // An entry with code "105" enables the Weixin button, and an entry named "支付宝" or
                // with code "110" enables the Alipay button. When several entries match, the
                // listener set last wins. For example, [name "支付宝", code "110"] leaves the Alipay
                // button sending HAIWAI_ALIPAY.
                for (PaymentListEntity orderConfirmPaymentInfo : paymentList) {
                    if ("105".equals(orderConfirmPaymentInfo.getPaymentCode())) {
                        orderListViewHolder.OrderListItemWeixinButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mOrderListCallback != null) {
                                    mOrderListCallback.onButtonOnClick(orderDetailInfo, OrderListCallback.ButtonType.WEIXIN);
                                }
                            }
                        });
                        orderListViewHolder.OrderListItemWeixinButton.setVisibility(View.VISIBLE);
                    }
                    if ("支付宝".equals(orderConfirmPaymentInfo.getPaymentName())) {
                        orderListViewHolder.OrderListItemAlipayButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mOrderListCallback != null) {
                                    mOrderListCallback.onButtonOnClick(orderDetailInfo, OrderListCallback.ButtonType.ALIPAY);
                                }
                            }
                        });
                        orderListViewHolder.OrderListItemAlipayButton.setVisibility(View.VISIBLE);
                    }
                    if ("110".equals(orderConfirmPaymentInfo.getPaymentCode())) {
                        orderListViewHolder.OrderListItemAlipayButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mOrderListCallback != null) {
                                    mOrderListCallback.onButtonOnClick(orderDetailInfo, OrderListCallback.ButtonType.HAIWAI_ALIPAY);
                                }
                            }
                        });
                        orderListViewHolder.OrderListItemAlipayButton.setVisibility(View.VISIBLE);
                    }
                }

            }
            // Each status check below sets rebuy visibility, but that visibility is decided again
            // from getTobuy a few lines down.
            if ("待审核".equals(orderDetailInfo.getStatus()) || "已审核".equals(orderDetailInfo.getStatus()) || "待发货".equals(orderDetailInfo.getStatus())) {
                orderListViewHolder.OrderListItemStatusTv.setText(orderDetailInfo.getStatus());
                orderListViewHolder.OrderListItemReBuyRl.setVisibility(View.GONE);
                orderListViewHolder.OrderListPayInfoRl.setVisibility(View.GONE);
            }
            if ("已发货".equals(orderDetailInfo.getStatus()) || "已完成".equals(orderDetailInfo.getStatus()) || "已取消".equals(orderDetailInfo.getStatus()) || "失败".equals(orderDetailInfo.getStatus())) {
                orderListViewHolder.OrderListItemStatusTv.setText(orderDetailInfo.getStatus());
                orderListViewHolder.OrderListItemReBuyRl.setVisibility(View.VISIBLE);
                orderListViewHolder.OrderListPayInfoRl.setVisibility(View.GONE);
            }

                // The text view always ends up with the raw status string, which replaces the
                // resource text set for "待付款".
                orderListViewHolder.OrderListItemStatusTv.setText(orderDetailInfo.getStatus());
            // Only "1" or "2" show the rebuy row; any other value, null included, hides it.
            if ("1".equals(orderDetailInfo.getTobuy()) || "2".equals(orderDetailInfo.getTobuy())) {
                orderListViewHolder.OrderListItemReBuyRl.setVisibility(View.VISIBLE);
            }else {
                orderListViewHolder.OrderListItemReBuyRl.setVisibility(View.GONE);
            }

            // The value is read as seconds and must be a decimal integer string, or parseInt
            // throws NumberFormatException. For example, "3600" gives a 3,600,000 ms countdown.
            long payOverTime = Integer.parseInt(orderDetailInfo.getPayOverTime());
            // IsPayCountdown为true说明是可以付款的订单，可以显示付款剩余时间
            if ( orderDetailInfo.getIsPayCountdown() && payOverTime > 0) {
                // A running timer for this row's text view is cancelled before a new one is
                // started, so a recycled row never has two timers writing text.
                orderListViewHolder.OrderListItemLastTimeTv.setVisibility(View.VISIBLE);
                if (mCountDownTimerMap.containsKey(orderListViewHolder.OrderListItemLastTimeTv)) {
                    mCountDownTimerMap.get(orderListViewHolder.OrderListItemLastTimeTv).cancel();
                    // Counts down payOverTime seconds, ticking once every 1000 ms, and is tagged
                    // with this bind's position.
                    IndexCountDownTimer indexCountDownTimer = new IndexCountDownTimer(position, payOverTime * 1000, 1000, orderListViewHolder.OrderListItemLastTimeTv);
                    indexCountDownTimer.start();
                    mCountDownTimerMap.put(orderListViewHolder.OrderListItemLastTimeTv, indexCountDownTimer);
                } else {
                    IndexCountDownTimer indexCountDownTimer = new IndexCountDownTimer(position, payOverTime * 1000, 1000, orderListViewHolder.OrderListItemLastTimeTv);
                    indexCountDownTimer.start();
                    mCountDownTimerMap.put(orderListViewHolder.OrderListItemLastTimeTv, indexCountDownTimer);
                }

            } else {
                // Removing and cancelling here stops a recycled view from showing the previous
                // order's countdown when the new order has none.
                if (mCountDownTimerMap.containsKey(orderListViewHolder.OrderListItemLastTimeTv)) {
                    mCountDownTimerMap.remove(orderListViewHolder.OrderListItemLastTimeTv).cancel();
                }
                orderListViewHolder.OrderListItemLastTimeTv.setVisibility(View.GONE);
            }

            // The handler does nothing unless a callback is set, even on the tobuy "2" path, which
            // never calls the callback.
            orderListViewHolder.OrderListItemReBuyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOrderListCallback != null) {
                        String buyButtonType = orderDetailInfo.getTobuy();
                        if("2".equals(buyButtonType)){
                            //有界面跳转
                            if(!TextUtils.isEmpty(orderDetailInfo.getSoNumber()) && orderDetailInfo.getProducts() != null && orderDetailInfo.getProducts().size() > 0){
                                // A static flag in Constants, set before OrderConfirmActivity
                                // starts; it is shared state outside this adapter.
                                Constants.IsImmediateBuy = true;
                                Intent intent = new Intent();
                                intent.setClass(mContext, OrderConfirmActivity.class);
                                //商品sku编号:数量
                                StringBuilder itemParamsBuilder = new StringBuilder();
                                for(OrderProductInfo orderProductInfo : orderDetailInfo.getProducts()){
                                    String itemParamString = "#" + orderProductInfo.getSku() + ":" + orderProductInfo.getQty();
                                    itemParamsBuilder.append(itemParamString);
                                }
                                String itemParams = itemParamsBuilder.toString();
                                if(!TextUtils.isEmpty(itemParams)){
                                    // Worked example: products (A, 2) and (B, 1) build "#A:2#B:1".
                                    // Dropping the first "#" gives "A:2#B:1", and replacing the
                                    // rest gives "A:2|B:1".
                                    itemParams = itemParams.replaceFirst("#", "");
                                    String itemParamsString = itemParams.replace("#", "|");
                                    intent.putExtra("ItemParams",itemParamsString);
                                }
                                mContext.startActivity(intent);
                            }
                        }else {
                            mOrderListCallback.onButtonOnClick(orderDetailInfo, OrderListCallback.ButtonType.ReBuy);
                        }
                    }
                }
            });
            List<OrderProductInfo> orderProductInfos = orderDetailInfo.getProducts();
            // INVISIBLE keeps each slot's space in the layout; after the reset, only as many slots
            // as there are products, up to three, are shown again.
            orderListViewHolder.OrderListItemProductImageView1.setVisibility(View.INVISIBLE);
            orderListViewHolder.OrderListItemProductImageView2.setVisibility(View.INVISIBLE);
            orderListViewHolder.OrderListItemProductImageView3.setVisibility(View.INVISIBLE);
            orderListViewHolder.OrderListItemProductPicRl1.setVisibility(View.INVISIBLE);
            orderListViewHolder.OrderListItemProductPicRl2.setVisibility(View.INVISIBLE);
            orderListViewHolder.OrderListItemProductPicRl3.setVisibility(View.INVISIBLE);
            if (orderProductInfos != null && orderProductInfos.size() > 0) {
                // Products after the third get no thumbnail.
                for (int i = 0; i < orderProductInfos.size() && i < 3; i++) {
                    switch (i) {
                        case 0:
                            orderListViewHolder.OrderListItemProductImageView1.setVisibility(View.VISIBLE);
                            orderListViewHolder.OrderListItemProductPicRl1.setVisibility(View.VISIBLE);
                            ImageLoader.getInstance().displayImage(orderProductInfos.get(i).getImageUrl(),
                                    orderListViewHolder.OrderListItemProductImageView1, CommonUtil.getImageOption());
                            break;
                        case 1:
                            orderListViewHolder.OrderListItemProductImageView2.setVisibility(View.VISIBLE);
                            orderListViewHolder.OrderListItemProductPicRl2.setVisibility(View.VISIBLE);
                            ImageLoader.getInstance().displayImage(orderProductInfos.get(i).getImageUrl(),
                                    orderListViewHolder.OrderListItemProductImageView2, CommonUtil.getImageOption());
                            break;
                        case 2:
                            orderListViewHolder.OrderListItemProductImageView3.setVisibility(View.VISIBLE);
                            orderListViewHolder.OrderListItemProductPicRl3.setVisibility(View.VISIBLE);
                            ImageLoader.getInstance().displayImage(orderProductInfos.get(i).getImageUrl(),
                                    orderListViewHolder.OrderListItemProductImageView3, CommonUtil.getImageOption());
                            break;
                    }
                }
            }
            orderListViewHolder.OrderListItemAmountTv.setText("共" + orderDetailInfo.getQty() + "件商品");
            // DecimalFormat uses the default locale's symbols, so the decimal separator follows
            // the device locale.
            DecimalFormat df = new DecimalFormat();
            String style = "####0.00";
            String priceString = orderDetailInfo.getSoAmount();
            // Grouping commas are stripped before parsing, so "1,299.5" becomes "1299.5" and is
            // shown as "1299.50". A null or non-numeric amount makes the parse throw.
            if(priceString.contains(",")){
                priceString = priceString.replace(",", "");
            }
            df.applyPattern(style);// 保留两位小数
            float price = Float.parseFloat(priceString);
            orderListViewHolder.OrderListItemPriceTv.setText("实付金额 ￥" + df.format(price));



            // A tap anywhere else on the row goes to onItemClick when a callback is set.
            orderListViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOrderListCallback != null) {
                        mOrderListCallback.onItemClick(orderDetailInfo);
                    }
                }
            });

        }
    }

    @Override
    public int getItemViewType(int position) {
        // Gives the empty row type 1 instead of 0 when the list is null or empty; any other base
        // type passes through unchanged.
        int viewType = super.getItemViewType(position);
        return viewType == 0 && (mOrderDetailInfoList == null || mOrderDetailInfoList.size() == 0) ? 1 : viewType;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        for (CountDownTimer countDownTimer : mCountDownTimerMap.values()) {
            countDownTimer.cancel();
        }
        mCountDownTimerMap.clear();
    }

    /**
     * This adapter has no header: no header holder is created, header binding does nothing, and
     * every header id is 0.
     */
    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getAdapterItemCount() {
        if(mOrderDetailInfoList != null && mOrderDetailInfoList.size() > 0){
            return mOrderDetailInfoList.size();
        }else {
            return 1;
        }
    }

    @Override
    public long generateHeaderId(int position) {
        return 0;
    }

    /**
     * Unlike the bind path, the timer started here is not stored in mCountDownTimerMap, so neither
     * a rebind nor detaching cancels it.
     */
    private void setCountDown(int position, String payOverTime, TextView lastTimeTextView) {

        long payOverTimeMilliseconds = Integer.parseInt(payOverTime) * 1000;
        if (payOverTimeMilliseconds > 0) {
            IndexCountDownTimer indexCountDownTimer = new IndexCountDownTimer(position, payOverTimeMilliseconds, 1000, lastTimeTextView);
            indexCountDownTimer.start();
        }
    }

    /**
     * May be set to null; every click handler checks it before calling.
     */
    public void setOrderListCallback(OrderListCallback orderListCallback) {
        this.mOrderListCallback = orderListCallback;
    }

    /**
     * Countdown for one row; it writes into the given TextView until a later bind of that view
     * cancels it.
     */
    class IndexCountDownTimer extends CountDownTimer {

        private TextView mTextView;
        private int mPosition;
        public IndexCountDownTimer(int position, long millisInFuture, long countDownInterval, TextView textView) {
            super(millisInFuture, countDownInterval);
            this.mTextView = textView;
            this.mPosition = position;
        }

        @Override
        public void onFinish() {
            mTextView.setText(mContext.getResources().getString(R.string.order_confirm_last) + " " + "00:00:00");
            mCanCountDownMap.put(mPosition, true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Worked example: 3,725,000 ms is 3725 s, which shows "01:02:05". Hours are not
            // capped, so 90,000 s shows "25:00:00". Division truncates, so a tick with under 1000
            // ms left shows "00:00:00".
            long longTime = millisUntilFinished / 1000 ;
            long hour = longTime / 3600;
            long min = (longTime % 3600) / 60;
            long second = (longTime % 3600) % 60;

            String hourString = String.format("%1$02d", hour);
            String minString = String.format("%1$02d", min);
            String secondString = String.format("%1$02d", second);

            mTextView.setText(null);
            mTextView.setText(mContext.getResources().getString(R.string.order_confirm_last) + " " + hourString + ":" + minString + ":" + secondString);

        }
    }

}
