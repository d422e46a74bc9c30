/*
 * Looks up the picture and title of one sold-out cart row once, when the row is created.
 */
package com.ya.apple.mall.Holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ya.apple.mall.R;

/**
 * Caches the picture and title of one sold-out cart row.
 */
public class CartSaleOutItemHolder extends RecyclerView.ViewHolder {
    public ImageView cart_product_imageView;
    public TextView cart_product_title_tv;

    public CartSaleOutItemHolder(View itemView) {
        super(itemView);
        // Uses the same ids as CartSaleItemHolder's picture and title, found here in this row's
        // own view.
        cart_product_imageView = (ImageView) itemView.findViewById(R.id.cart_product_imageView);
        cart_product_title_tv = (TextView) itemView.findViewById(R.id.cart_product_title_tv);
    }
}
