/*
 * Holds the receipt and coupon sections of one order-confirmation row: each section's
 * RelativeLayout container and its text view, plus one untyped View. All five are resolved once in
 * the constructor.
 */
package com.ya.apple.mall.Holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ya.apple.mall.R;

public class OrderConfirmReceiptCouponHolder extends RecyclerView.ViewHolder{

    /**
     * The containers are exposed apart from their text views, so a section as a whole and its
     * label can be handled separately.
     */
    public RelativeLayout order_confirm_coupon_rl;
    public RelativeLayout order_confirm_receipt_rl;
    public TextView order_confirm_receipt_item_tv;
    public TextView order_confirm_coupon_item_tv;
    /**
     * Typed as plain View, so the lookup needs no cast and accepts any widget class under that id.
     */
    public View order_confirm_coupon_item_view;

    public OrderConfirmReceiptCouponHolder(View itemView) {
        super(itemView);
        order_confirm_coupon_rl = (RelativeLayout) itemView.findViewById(R.id.order_confirm_coupon_rl);
        order_confirm_receipt_rl = (RelativeLayout) itemView.findViewById(R.id.order_confirm_receipt_rl);
        order_confirm_receipt_item_tv =(TextView) itemView.findViewById(R.id.order_confirm_receipt_item_tv);
        order_confirm_coupon_item_tv = (TextView) itemView.findViewById(R.id.order_confirm_coupon_item_tv);
        order_confirm_coupon_item_view = itemView.findViewById(R.id.order_confirm_coupon_item_view);


    }
}
