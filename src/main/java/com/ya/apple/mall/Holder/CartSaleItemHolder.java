/*
 * Looks up all views of one on-sale cart row once, when the row is created. The row is a
 * SwipeLayout with two view sets: the shown part with checkbox, picture, title, price, count,
 * flash-sale countdown and price-change notice, and the edit part with its own picture, title,
 * price, count box and delete button. Setting swipeLayout lets SwipeItemManger in BaseSwipeAdapter
 * keep the row open or closed by position.
 */
package com.ya.apple.mall.Holder;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ya.apple.mall.R;
import com.ya.apple.mall.adapter.BaseSwipeAdapter;
import com.ya.apple.mall.view.SuperRecyclerView.SwipeLayout;

/**
 * Caches the views of one cart row on sale. The row is a SwipeLayout: behind it the edit part
 * (picture, title, price, count box, delete button), on top the shown part.
 */
public class CartSaleItemHolder extends BaseSwipeAdapter.BaseSwipeableViewHolder {
    /**
     * Fields of the shown part of the row.
     */
    public CheckBox cart_product_checkbox;
    public ImageView cart_product_imageView;
    public TextView cart_product_title_tv;
    public TextView cart_product_price_tv;
    public TextView cart_product_count_tv;
    public ImageView cart_product_baoshuizhifa_imageView;
    /**
     * Container for the countdown; hour, minute and second are three separate TextViews.
     */
    public LinearLayout cart_list_miaosha_ll;
    public TextView cart_list_miaosha_hour;
    public TextView cart_list_miaosha_min;
    public TextView cart_list_miaosha_second;
    /**
     * Two TextViews for the price change and its tip.
     */
    public TextView cart_list_priceChange_tv;
    public TextView cart_list_priceChange_tip_tv;

    /**
     * Fields of the edit part of the row; picture, title and price have their own views, separate
     * from the shown part.
     */
    public ImageView cart_product_edit_imageView;
    public TextView cart_product_edit_title_tv;
    public TextView cart_product__edit_price_tv;
    /**
     * The count box holds the minus, count and plus views.
     */
    public LinearLayout cart_count_box_ll;
    public TextView cart_count_minus_tv;
    public TextView cart_count_edit;
    public TextView cart_count_add_tv;
    public Button cart_product_delete_button;

    public CartSaleItemHolder(View itemView) {
        super(itemView);
        // The inherited field that SwipeItemManger.updateConvertView reads; if it stays null,
        // updateConvertView throws a NullPointerException.
        swipeLayout = (SwipeLayout) itemView.findViewById(R.id.cart_item_swipeLayout);
        cart_product_checkbox = (CheckBox) itemView.findViewById(R.id.cart_product_checkbox);
        cart_product_imageView = (ImageView) itemView.findViewById(R.id.cart_product_imageView);
        cart_product_title_tv = (TextView) itemView.findViewById(R.id.cart_product_title_tv);
        cart_product_price_tv = (TextView) itemView.findViewById(R.id.cart_product_price_tv);
        cart_product_count_tv = (TextView) itemView.findViewById(R.id.cart_product_count_tv);
        cart_product_baoshuizhifa_imageView = (ImageView) itemView.findViewById(R.id.cart_product_baoshuizhifa_imageView);
        cart_list_miaosha_ll = (LinearLayout) itemView.findViewById(R.id.cart_list_miaosha_ll);
        cart_list_miaosha_hour = (TextView) itemView.findViewById(R.id.cart_list_miaosha_hour);
        cart_list_miaosha_min = (TextView) itemView.findViewById(R.id.cart_list_miaosha_min);
        cart_list_miaosha_second = (TextView) itemView.findViewById(R.id.cart_list_miaosha_second);
        cart_list_priceChange_tv = (TextView) itemView.findViewById(R.id.cart_list_priceChange_tv);
        cart_list_priceChange_tip_tv = (TextView) itemView.findViewById(R.id.cart_list_priceChange_tip_tv);

        cart_product_edit_imageView = (ImageView) itemView.findViewById(R.id.cart_product_edit_imageView);
        cart_product_edit_title_tv = (TextView) itemView.findViewById(R.id.cart_product_edit_title_tv);
        // The field name has two underscores while its id has one.
        cart_product__edit_price_tv = (TextView) itemView.findViewById(R.id.cart_product_edit_price_tv);
        cart_count_box_ll = (LinearLayout) itemView.findViewById(R.id.cart_count_box_ll);
        cart_count_minus_tv = (TextView) itemView.findViewById(R.id.cart_count_minus_tv);
        // Looked up as a TextView.
        cart_count_edit = (TextView) itemView.findViewById(R.id.cart_count_edit);
        cart_count_add_tv = (TextView) itemView.findViewById(R.id.cart_count_add_tv);
        cart_product_delete_button = (Button) itemView.findViewById(R.id.cart_product_delete_button);
    }
}
