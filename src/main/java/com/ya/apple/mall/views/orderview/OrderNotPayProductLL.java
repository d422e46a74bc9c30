/*
 * A LinearLayout that lists the products of an unpaid order, one inflated row per product.
 * setOrderPayProductItem rebuilds every row on each call. For each product, a new
 * OrderNotPayProductViewHolder binds the row's views through ButterKnife and fills them in with
 * bindProduct.
 */
package com.ya.apple.mall.views.orderview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ya.apple.mall.R;
import com.ya.apple.mall.models.pojo.OrderNotPayInfor;

import java.util.List;

public class OrderNotPayProductLL extends LinearLayout {
    public OrderNotPayProductLL(Context context) {
        super(context);
    }

    public OrderNotPayProductLL(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OrderNotPayProductLL(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * All old rows are removed first, so an empty list leaves the layout empty. Rows are added in
     * list order, and holders are not reused between calls.
     */
    public void setOrderPayProductItem(List<OrderNotPayInfor.Result.ProductsEntity> products) {
        removeAllViews();
        for (int i = 0; i < products.size(); i++) {
            OrderNotPayInfor.Result.ProductsEntity product = products.get(i);
            // The null root returns the inflated row unattached, so addView can add it with this
            // layout's default params.
            OrderNotPayProductViewHolder orderNotPayProductViewHolder = new OrderNotPayProductViewHolder(inflate(getContext(), R.layout.order_not_pay_product_item, null), getContext());
            orderNotPayProductViewHolder.bindProduct(product);
            addView(orderNotPayProductViewHolder.itemView);

        }
    }

    static class OrderNotPayProductViewHolder {
        @Bind(R.id.order_pay_product_item_image_iv)
        ImageView orderPayProductItemImageIv;
        @Bind(R.id.order_pay_producy_item_name_tv)
        TextView orderPayProducyItemNameTv;
        @Bind(R.id.order_pay_producy_item_money_tv)
        TextView orderPayProducyItemMoneyTv;
        @Bind(R.id.order_pay_producy_item_number_tv)
        TextView orderPayProducyItemNumberTv;


        @Bind(R.id.order_pay_producy_item_tax_tv)
        TextView orderPayProducyItemTaxTv;

        public View itemView;
        Context context;

        OrderNotPayProductViewHolder(View view,Context context) {
            ButterKnife.bind(this, view);
            itemView = view;
            this.context=context;
        }

        public void bindProduct(OrderNotPayInfor.Result.ProductsEntity product) {

            // The same empty image is used as the placeholder while loading, on error, and as
            // Glide's fallback when ImageUrl is null.
            Glide.with(context)
                    .load(product.ImageUrl)
                    .centerCrop()
                    .placeholder(R.drawable.img_empty).error(R.drawable.img_empty).crossFade().fallback(R.drawable.img_empty)
                    .into(orderPayProductItemImageIv);
            // The price is prefixed with the yuan sign and the quantity with "x". For example, a
            // Qty of 2 shows as "x2".
            orderPayProducyItemMoneyTv.setText("￥" + product.Price);
            orderPayProducyItemNameTv.setText(product.Name);
            orderPayProducyItemNumberTv.setText("x" + product.Qty);
            // TariffInfo must not be null here. The tax line is shown with its Content only when
            // IsShow is true, and is otherwise GONE so it takes no space.
            if (product.TariffInfo.IsShow) {
                orderPayProducyItemTaxTv.setVisibility(VISIBLE);
                orderPayProducyItemTaxTv.setText(product.TariffInfo.Content);
            } else {
                orderPayProducyItemTaxTv.setVisibility(GONE);
            }
        }
    }
}
