/*
 * Caches one order-list row: price, status, amount and last-time text, three product thumbnails
 * each paired with its container, a payment area with two buttons, and a rebuy area. The fields
 * come in matched groups, so a binder can fill or hide an image together with the layout that
 * carries the same number. Every field is assigned once, in the constructor.
 */
package com.ya.apple.mall.Holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ya.apple.mall.R;

public class OrderListViewHolder extends RecyclerView.ViewHolder {


    public TextView OrderListItemPriceTv;
    public TextView OrderListItemStatusTv;
    /**
     * There are three fixed image slots, so at most three thumbnails per row can be shown through
     * these fields. The numbers 1 to 3 match the pic_rl containers below.
     */
    public ImageView OrderListItemProductImageView1;
    public ImageView OrderListItemProductImageView2;
    public ImageView OrderListItemProductImageView3;
    public RelativeLayout OrderListItemProductPicRl1;
    public RelativeLayout OrderListItemProductPicRl2;
    public RelativeLayout OrderListItemProductPicRl3;
    public TextView OrderListItemAmountTv;
    public Button OrderListItemAlipayButton;
    public Button OrderListItemWeixinButton;
    public RelativeLayout OrderListPayInfoRl;
    public RelativeLayout OrderListItemReBuyRl;
    /**
     * Cast to TextView, which a Button also satisfies because Button extends TextView.
     */
    public TextView OrderListItemReBuyButton;
    public TextView OrderListItemLastTimeTv;

    public OrderListViewHolder(View itemView) {
        super(itemView);
        OrderListItemPriceTv = (TextView) itemView.findViewById(R.id.order_list_item_price_tv);
        OrderListItemStatusTv = (TextView) itemView.findViewById(R.id.order_list_item_status_tv);
        OrderListItemProductImageView1 = (ImageView) itemView.findViewById(R.id.order_list_item_product_imageView1);
        OrderListItemProductImageView2 = (ImageView) itemView.findViewById(R.id.order_list_item_product_imageView2);
        OrderListItemProductImageView3 = (ImageView) itemView.findViewById(R.id.order_list_item_product_imageView3);
        OrderListItemProductPicRl1 = (RelativeLayout) itemView.findViewById(R.id.order_list_item_product_pic_rl1);
        OrderListItemProductPicRl2 = (RelativeLayout) itemView.findViewById(R.id.order_list_item_product_pic_rl2);
        OrderListItemProductPicRl3 = (RelativeLayout) itemView.findViewById(R.id.order_list_item_product_pic_rl3);
        OrderListItemAmountTv = (TextView) itemView.findViewById(R.id.order_list_item_amount_tv);
        // The payment container is looked up before its buttons, but the order has no effect,
        // since each lookup searches itemView on its own.
        OrderListPayInfoRl = (RelativeLayout) itemView.findViewById(R.id.order_list_payInfo_rl);
        OrderListItemWeixinButton = (Button) itemView.findViewById(R.id.order_list_item_weixin_button);
        OrderListItemAlipayButton = (Button) itemView.findViewById(R.id.order_list_item_alipay_button);
        OrderListItemReBuyRl = (RelativeLayout) itemView.findViewById(R.id.order_list_item_rebuy_rl);
        OrderListItemReBuyButton = (TextView) itemView.findViewById(R.id.order_list_item_rebuy_button);
        OrderListItemLastTimeTv = (TextView) itemView.findViewById(R.id.order_list_item_last_time_tv);
    }
}
