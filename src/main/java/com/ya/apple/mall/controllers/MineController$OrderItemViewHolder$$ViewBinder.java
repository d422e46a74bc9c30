/*
 * Connects the order row layout to MineController.OrderItemViewHolder: eight display views for the
 * order code, status, three product images, count, price and last time, plus three clickable
 * views. ibWeixin, ibZhifubao and orderDetailLl are each stored and wired to the holder's single
 * onClick. That method branches on the view id, either opening the order detail or starting a
 * payment.
 */
package com.ya.apple.mall.controllers;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ya.apple.mall.R;

public class MineController$OrderItemViewHolder$$ViewBinder<T extends MineController.OrderItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.order_list_item_order_code_tv, "field 'orderListItemOrderCodeTv'");
    target.orderListItemOrderCodeTv = finder.castView(view, R.id.order_list_item_order_code_tv, "field 'orderListItemOrderCodeTv'");
    view = finder.findRequiredView(source, R.id.order_list_item_status_tv, "field 'orderListItemStatusTv'");
    target.orderListItemStatusTv = finder.castView(view, R.id.order_list_item_status_tv, "field 'orderListItemStatusTv'");
    view = finder.findRequiredView(source, R.id.order_list_item_product_imageView1, "field 'orderListItemProductImageView1'");
    target.orderListItemProductImageView1 = finder.castView(view, R.id.order_list_item_product_imageView1, "field 'orderListItemProductImageView1'");
    view = finder.findRequiredView(source, R.id.order_list_item_product_imageView2, "field 'orderListItemProductImageView2'");
    target.orderListItemProductImageView2 = finder.castView(view, R.id.order_list_item_product_imageView2, "field 'orderListItemProductImageView2'");
    view = finder.findRequiredView(source, R.id.order_list_item_product_imageView3, "field 'orderListItemProductImageView3'");
    target.orderListItemProductImageView3 = finder.castView(view, R.id.order_list_item_product_imageView3, "field 'orderListItemProductImageView3'");
    view = finder.findRequiredView(source, R.id.order_list_item_amount_tv, "field 'orderListItemAmountTv'");
    target.orderListItemAmountTv = finder.castView(view, R.id.order_list_item_amount_tv, "field 'orderListItemAmountTv'");
    view = finder.findRequiredView(source, R.id.order_list_item_price_tv, "field 'orderListItemPriceTv'");
    target.orderListItemPriceTv = finder.castView(view, R.id.order_list_item_price_tv, "field 'orderListItemPriceTv'");
    view = finder.findRequiredView(source, R.id.order_list_item_last_time_tv, "field 'orderListItemLastTimeTv'");
    target.orderListItemLastTimeTv = finder.castView(view, R.id.order_list_item_last_time_tv, "field 'orderListItemLastTimeTv'");
    // ibWeixin is stored so bindData can show or hide it per order. Its debounced listener calls
    // onClick, which pays with the code fixed for this button.
    view = finder.findRequiredView(source, R.id.ib_weixin, "field 'ibWeixin' and method 'onClick'");
    target.ibWeixin = finder.castView(view, R.id.ib_weixin, "field 'ibWeixin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // ibZhifubao is stored because bindData both toggles it and tags it with a payment code, which
    // onClick reads back when this button is tapped.
    view = finder.findRequiredView(source, R.id.ib_zhifubao, "field 'ibZhifubao' and method 'onClick'");
    target.ibZhifubao = finder.castView(view, R.id.ib_zhifubao, "field 'ibZhifubao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // orderDetailLl forwards to the same onClick, which takes its order-detail branch for this id.
    view = finder.findRequiredView(source, R.id.order_detail_ll, "field 'orderDetailLl' and method 'onClick'");
    target.orderDetailLl = finder.castView(view, R.id.order_detail_ll, "field 'orderDetailLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Each of the eleven fields is set back to null; the three listeners remain on their views.
   */
  @Override public void unbind(T target) {
    target.orderListItemOrderCodeTv = null;
    target.orderListItemStatusTv = null;
    target.orderListItemProductImageView1 = null;
    target.orderListItemProductImageView2 = null;
    target.orderListItemProductImageView3 = null;
    target.orderListItemAmountTv = null;
    target.orderListItemPriceTv = null;
    target.orderListItemLastTimeTv = null;
    target.ibWeixin = null;
    target.ibZhifubao = null;
    target.orderDetailLl = null;
  }
}
