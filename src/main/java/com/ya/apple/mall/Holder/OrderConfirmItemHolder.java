/*
 * Holds the views of one product row on the order-confirmation list. They are found once when
 * RecyclerView creates the holder and then reused across binds. Each public field is assigned
 * exactly once, in the constructor. After that, nothing in this class changes the fields, so
 * whatever adapter binds the row reads and writes through them.
 */
package com.ya.apple.mall.Holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ya.apple.mall.R;

public  class OrderConfirmItemHolder extends  RecyclerView.ViewHolder {
    public TextView order_confirm_product_title_tv;                    //商品标题
    public TextView order_confirm_product_count_tv;                    //商品数量
    public TextView order_confirm_product_price_tv;                    //商品价格
    public ImageView order_confirm_product_imageView;                  //商品图片
    public TextView order_confirm_list_priceChange_tv;                  //加价
    public TextView order_confirm_list_priceChange_tip_tv;              //加价 提示文字
    public TextView order_confirm_product_miaosha_tv;                  // 商品秒杀
    public TextView order_confirm_list_number_tv;                      // 商品数量 num件
    public RelativeLayout order_confirm_list_item_title_Rl;            //标题
    public ImageView order_confirm_product_baoshuizhifa_imageView;     //保税直发
    /**
     * The itemView must be the inflated row layout, because findViewById searches only that view
     * and its descendants. An id missing from it gives a null field rather than an error, and the
     * cast throws if the view found has another type.
     */
    public OrderConfirmItemHolder(View itemView) {
        super(itemView);
        // The lookups do not depend on one another, so their order has no effect.
        order_confirm_list_item_title_Rl = (RelativeLayout) itemView.findViewById(R.id.order_confirm_list_item_title_Rl);
        order_confirm_product_imageView = (ImageView) itemView.findViewById(R.id.order_confirm_product_imageView);
        order_confirm_product_title_tv = (TextView) itemView.findViewById(R.id.order_confirm_product_title_tv);
        order_confirm_product_price_tv = (TextView) itemView.findViewById(R.id.order_confirm_product_price_tv);
        order_confirm_product_count_tv = (TextView) itemView.findViewById(R.id.order_confirm_product_count_tv);
        order_confirm_list_priceChange_tv = (TextView) itemView.findViewById(R.id.order_confirm_list_priceChange_tv);
        order_confirm_list_priceChange_tip_tv = (TextView) itemView.findViewById(R.id.order_confirm_list_priceChange_tip_tv);
        order_confirm_product_miaosha_tv = (TextView) itemView.findViewById(R.id.order_confirm_product_miaosha_tv);
        order_confirm_list_number_tv= (TextView) itemView.findViewById(R.id.order_confirm_list_number_tv);
        order_confirm_product_baoshuizhifa_imageView = (ImageView) itemView.findViewById(R.id.order_confirm_product_baoshuizhifa_imageView);
    }
}
