/*
 * Holds the summary block of an order detail screen: the order number, status, date and time, pay
 * type, price, discount, sum and a tip, two payment buttons, and the containers around the status
 * and amount-due parts. All fourteen fields are set in the constructor from the single item view,
 * and this class never changes them afterwards.
 */
package com.ya.apple.mall.Holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ya.apple.mall.R;

public class OrderDetailBasicInfoViewHolder extends RecyclerView.ViewHolder {

    public TextView mOrderDetailNumberTv;
    public TextView mOrderDetailStatusTv;
    public RelativeLayout mOrderDetailStatusRl;
    public TextView mOrderDetailDataTv;
    public TextView mOrderDetailTimeTv;
    public TextView mOrderDetailPayType;
    public TextView mOrderDetailPriceTv;
    public TextView mOrderDetailDiscountTv;
    public TextView mOrderDetailSum;
    public TextView mOrderDetailTipTv;
    /**
     * The two payment buttons use the same ids as OrderConfirmPaymentHolder. Only this holder's
     * item view is searched, so the shared ids do not clash.
     */
    public Button    mWeixinPayButton;
    public Button    mAlipayButton;

    public View mOrderDetailShouldPayView;
    public RelativeLayout mOrderDetailShouldPayRl;

    public OrderDetailBasicInfoViewHolder(View itemView) {
        super(itemView);

        mOrderDetailNumberTv = (TextView) itemView.findViewById(R.id.order_detail_number_tv);
        mOrderDetailStatusTv= (TextView) itemView.findViewById(R.id.order_detail_status_tv);
        mOrderDetailStatusRl = (RelativeLayout) itemView.findViewById(R.id.order_detail_status_rl);
        mOrderDetailDataTv= (TextView) itemView.findViewById(R.id.order_detail_date_tv);
        mOrderDetailTimeTv = (TextView) itemView.findViewById(R.id.order_detail_time_tv);
        mOrderDetailPayType = (TextView) itemView.findViewById(R.id.order_detail_payType_tv);
        mOrderDetailPriceTv = (TextView) itemView.findViewById(R.id.order_detail_price_tv);
        mOrderDetailDiscountTv = (TextView) itemView.findViewById(R.id.order_detail_discount_tv);
        mOrderDetailSum = (TextView) itemView.findViewById(R.id.order_detail_sum_tv);
        mOrderDetailTipTv = (TextView) itemView.findViewById(R.id.order_detail_tip_tv);
        mWeixinPayButton = (Button) itemView.findViewById(R.id.weixin_pay_button);
        mAlipayButton = (Button) itemView.findViewById(R.id.alipay_button);
        // Stored as a plain View, so no cast is applied and any widget under this id is accepted.
        mOrderDetailShouldPayView = itemView.findViewById(R.id.order_detail_should_pay_view);
        mOrderDetailShouldPayRl = (RelativeLayout) itemView.findViewById(R.id.order_detail_should_pay_rl);
    }
}
