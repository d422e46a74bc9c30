/*
 * Looks up the views of one address row once, when the row is created: the whole row, the name,
 * phone and address texts, and the default, edit and choice icons.
 */
package com.ya.apple.mall.Holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ya.apple.mall.R;

/**
 * Caches the views of one address row of the address list.
 */
public class CartAddressItemViewHolder extends RecyclerView.ViewHolder {
    /**
     * The row container, separate from the three icons so clicks on the row and on each icon can
     * be told apart.
     */
    public RelativeLayout mCartAddressItemRl;
    public TextView mCartAddressItemNameTv;
    public TextView mCartAddressItemPhoneTv;
    public TextView mCartAddressItemAddressTv;
    /**
     * Three separate icons for the default mark, the edit action and the choice mark; the holder
     * does not set their visibility or listeners.
     */
    public ImageView mCartAddressItemDefaultIv;
    public ImageView mCartAddressItemEditIv;
    public ImageView mCartAddressItemChoiceIv;

    public CartAddressItemViewHolder(View itemView) {
        super(itemView);
        mCartAddressItemRl = (RelativeLayout) itemView.findViewById(R.id.cart_address_item_rl);
        mCartAddressItemNameTv = (TextView) itemView.findViewById(R.id.cart_address_item_name_tv);
        mCartAddressItemPhoneTv = (TextView) itemView.findViewById(R.id.cart_address_item_phone_tv);
        mCartAddressItemAddressTv = (TextView) itemView.findViewById(R.id.cart_address_item_address_tv);
        mCartAddressItemDefaultIv = (ImageView) itemView.findViewById(R.id.cart_address_item_default_iv);
        mCartAddressItemEditIv = (ImageView) itemView.findViewById(R.id.cart_address_item_edit_iv);
        mCartAddressItemChoiceIv = (ImageView) itemView.findViewById(R.id.cart_address_item_choice_iv);
    }
}
