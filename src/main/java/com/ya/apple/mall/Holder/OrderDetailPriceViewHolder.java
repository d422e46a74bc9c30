/*
 * Caches a name, phone, address, edit image and button from one row, using the same view ids as
 * OrderDetailAddressViewHolder. The item view passed in must therefore come from a layout that
 * defines those ids.
 */
package com.ya.apple.mall.Holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ya.apple.mall.R;

public class OrderDetailPriceViewHolder extends RecyclerView.ViewHolder {
    public TextView OrderDetailAddressItemNameTv;
    public TextView OrderDetailAddressItemPhoneTv;
    /**
     * The cast requires the view under this id to be a Button or a subclass; any other type throws
     * ClassCastException when the holder is created.
     */
    public Button OrderDetailAddressItemDefaultIv;
    public ImageView OrderDetailAddressItemEditIv;
    public TextView OrderDetailAddressItemAddressTv;

    public OrderDetailPriceViewHolder(View itemView) {
        super(itemView);
        OrderDetailAddressItemNameTv = (TextView) itemView.findViewById(R.id.order_detail_address_item_name_tv);
        OrderDetailAddressItemPhoneTv = (TextView) itemView.findViewById(R.id.order_detail_address_item_phone_tv);
        OrderDetailAddressItemDefaultIv = (Button) itemView.findViewById(R.id.order_detail_address_item_default_iv);
        OrderDetailAddressItemEditIv = (ImageView) itemView.findViewById(R.id.order_detail_address_item_edit_iv);
        OrderDetailAddressItemAddressTv = (TextView) itemView.findViewById(R.id.order_detail_address_item_address_tv);
    }
}
