/*
 * Caches four text views of the price summary row on the order-confirmation list, looked up once
 * from the inflated item view.
 */
package com.ya.apple.mall.Holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ya.apple.mall.R;

public class OrderConfirmPriceHolder extends RecyclerView.ViewHolder {
    public TextView order_confirm_price_item_tv;
    public TextView order_confirm_diprice_item_tv;
    public TextView order_confirm_price_sum_item_tv;
    public TextView order_confirm_price_sum_need_tv;
    /**
     * Any id absent from itemView leaves its field null, so a binder that writes to that field
     * would throw NullPointerException.
     */
    public OrderConfirmPriceHolder(View itemView) {
        super(itemView);
        order_confirm_price_item_tv = (TextView) itemView.findViewById(R.id.order_confirm_price_item_tv);
        order_confirm_diprice_item_tv = (TextView) itemView.findViewById(R.id.order_confirm_diprice_item_tv);
        order_confirm_price_sum_item_tv = (TextView) itemView.findViewById(R.id.order_confirm_price_sum_item_tv);
        order_confirm_price_sum_need_tv = (TextView) itemView.findViewById(R.id.order_confirm_price_sum_need_tv);
    }
}
