/*
 * Holds the edit image and the text view of the receipt row on the order detail list, looked up
 * once when the holder is built.
 */
package com.ya.apple.mall.Holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ya.apple.mall.R;

public class  OrderDetailReceiptViewHolder extends  RecyclerView.ViewHolder {
    public ImageView OrderDetailReceiptItemEditIv;
    /**
     * Reads the receipt item text id, order_detail_receipt_item_tv.
     */
    public TextView OrderDetailReceiptItemAddressTv;

    public OrderDetailReceiptViewHolder(View itemView) {
        super(itemView);
        OrderDetailReceiptItemEditIv = (ImageView) itemView.findViewById(R.id.order_detail_receipt_item_edit_iv);
        OrderDetailReceiptItemAddressTv = (TextView) itemView.findViewById(R.id.order_detail_receipt_item_tv);
    }
}
