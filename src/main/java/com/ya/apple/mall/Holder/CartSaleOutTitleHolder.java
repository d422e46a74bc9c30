package com.ya.apple.mall.Holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ya.apple.mall.R;

/**
 * Caches the "clear sold-out items" button of the sold-out title row.
 */
public class CartSaleOutTitleHolder extends RecyclerView.ViewHolder {
    public TextView mCartSoldoutCleanTv;

    public CartSaleOutTitleHolder(View itemView) {
        super(itemView);
        // Only the clear button is looked up. Nothing else in this row is exposed.
        mCartSoldoutCleanTv = (TextView) itemView.findViewById(R.id.cart_soldout_clean_tv);
    }
}
