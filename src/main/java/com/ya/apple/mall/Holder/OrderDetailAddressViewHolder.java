/*
 * Caches the name, phone, address, edit image and a button of one address row in the order detail
 * list, resolved once per holder in the constructor.
 */
package com.ya.apple.mall.Holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ya.apple.mall.R;

public class OrderDetailAddressViewHolder extends RecyclerView.ViewHolder {
    public TextView OrderDetailAddressItemNameTv;
    public TextView OrderDetailAddressItemPhoneTv;
    /**
     * Cast to Button, so the layout's view with this id must be a Button or a subclass; otherwise
     * construction throws ClassCastException.
     */
    public Button OrderDetailAddressItemDefaultIv;
    public ImageView OrderDetailAddressItemEditIv;
    public TextView OrderDetailAddressItemAddressTv;

    public OrderDetailAddressViewHolder(View itemView) {
        super(itemView);
        OrderDetailAddressItemNameTv = (TextView) itemView.findViewById(R.id.order_detail_address_item_name_tv);
        OrderDetailAddressItemPhoneTv = (TextView) itemView.findViewById(R.id.order_detail_address_item_phone_tv);
        OrderDetailAddressItemDefaultIv = (Button) itemView.findViewById(R.id.order_detail_address_item_default_iv);
        OrderDetailAddressItemEditIv = (ImageView) itemView.findViewById(R.id.order_detail_address_item_edit_iv);
        OrderDetailAddressItemAddressTv = (TextView) itemView.findViewById(R.id.order_detail_address_item_address_tv);
    }
}
