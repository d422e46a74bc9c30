/*
 * Caches the controls of a purchase-quantity row: the ProductDetailBuyXianGouTv text, a minus text
 * view, an EditText for the count and an add Button, all found once in the constructor.
 */
package com.ya.apple.mall.Holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ya.apple.mall.R;

public class ProductDetailBuyCountViewHolder extends  RecyclerView.ViewHolder {
    public TextView ProductDetailBuyXianGouTv;
    public TextView ProductDetailBuyCountMinusTv;
    public EditText ProductDetailBuyCountEditText;
    public Button ProductDetailBuyCountAddTv;


    public ProductDetailBuyCountViewHolder(View itemView) {
        super(itemView);
        ProductDetailBuyXianGouTv = (TextView) itemView.findViewById(R.id.product_detail_buy_xiangou_tv);
        ProductDetailBuyCountMinusTv = (TextView) itemView.findViewById(R.id.product_detail_buy_count_minus_tv);
        // An EditText keeps its text across rebinds, so a binder must set it for each position;
        // otherwise a reused holder shows the previous value.
        ProductDetailBuyCountEditText = (EditText) itemView.findViewById(R.id.product_detail_buy_count_edit);
        ProductDetailBuyCountAddTv = (Button) itemView.findViewById(R.id.product_detail_buy_count_add_tv);
    }


}
