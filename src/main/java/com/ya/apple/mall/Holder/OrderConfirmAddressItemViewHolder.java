/*
 * Caches the views of one address row on the order-confirmation list, so a RecyclerView adapter
 * can fill them on each bind without searching the view tree again. The constructor resolves every
 * child once by its layout id. If an id is absent from the item view, that field stays null. If
 * the view found has another type, the cast throws ClassCastException.
 */
package com.ya.apple.mall.Holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ya.apple.mall.R;

public class OrderConfirmAddressItemViewHolder extends RecyclerView.ViewHolder {
    public TextView mOrderConfirmAddressItemNameTv;
    public TextView mOrderConfirmAddressItemPhoneTv;
    public ImageView mOrderConfirmAddressItemEditIv;
    public TextView mOrderConfirmAddressItemAddressTv;
    public TextView mOrderConfirmAddressItemIdTv;
    public RelativeLayout mOrderConfirmAddressItemRl;
    public TextView mOrderConfirmAddressNewAddressTv;

    public OrderConfirmAddressItemViewHolder(View itemView) {
        super(itemView);
     mOrderConfirmAddressItemRl = (RelativeLayout) itemView.findViewById(R.id.order_confirm_address_item_rl);
     mOrderConfirmAddressItemNameTv = (TextView) itemView.findViewById(R.id.order_confirm_address_item_name_tv);
     mOrderConfirmAddressItemPhoneTv = (TextView) itemView.findViewById(R.id.order_confirm_address_item_phone_tv);
     mOrderConfirmAddressItemEditIv = (ImageView) itemView.findViewById(R.id.order_confirm_address_item_edit_iv);
     mOrderConfirmAddressItemAddressTv = (TextView) itemView.findViewById(R.id.order_confirm_address_item_address_tv);
     mOrderConfirmAddressItemIdTv = (TextView) itemView.findViewById(R.id.order_confirm_address_item_id_tv);
     // This id lacks the item segment the other ids share, but it is searched in the same item
     // view, so the layout passed in must define it as well.
     mOrderConfirmAddressNewAddressTv = (TextView) itemView.findViewById(R.id.order_confirm_address_new_tv);
}

}
