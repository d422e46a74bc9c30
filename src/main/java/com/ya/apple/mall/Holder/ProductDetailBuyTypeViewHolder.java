/*
 * Holds a MyBuyTypeBox container and a text view for a purchase-type row, both found once in the
 * constructor.
 */
package com.ya.apple.mall.Holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ya.apple.mall.R;
import com.ya.apple.mall.view.MyBuyTypeBox;

public class  ProductDetailBuyTypeViewHolder extends  RecyclerView.ViewHolder {
    public MyBuyTypeBox mProductDetailBuyTypeLl;
    public TextView mProductDetailBuyTypeTv;
    public ProductDetailBuyTypeViewHolder(View itemView) {
        super(itemView);
        // The cast requires the layout to declare a MyBuyTypeBox under this id; any other class
        // there throws ClassCastException.
        mProductDetailBuyTypeLl = (MyBuyTypeBox) itemView.findViewById(R.id.product_detail_buy_type_ll);
        mProductDetailBuyTypeTv = (TextView) itemView.findViewById(R.id.product_detail_buy_type_tv);

    }
}
