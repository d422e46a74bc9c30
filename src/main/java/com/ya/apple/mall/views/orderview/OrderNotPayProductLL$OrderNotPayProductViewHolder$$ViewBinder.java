/*
 * Connects OrderNotPayProductViewHolder's five fields to the views in one product row. bind looks
 * up each view by id in the source and casts it to the field's type. unbind sets all five fields
 * back to null.
 */
package com.ya.apple.mall.views.orderview;

import android.view.View;

import butterknife.ButterKnife;

import com.ya.apple.mall.R;

public class OrderNotPayProductLL$OrderNotPayProductViewHolder$$ViewBinder<T extends OrderNotPayProductLL.OrderNotPayProductViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when no view has the id. The quoted field name is the description
    // used in that failure message.
    view = finder.findRequiredView(source, R.id.order_pay_product_item_image_iv, "field 'orderPayProductItemImageIv'");
    target.orderPayProductItemImageIv = finder.castView(view, R.id.order_pay_product_item_image_iv, "field 'orderPayProductItemImageIv'");
    view = finder.findRequiredView(source, R.id.order_pay_producy_item_name_tv, "field 'orderPayProducyItemNameTv'");
    target.orderPayProducyItemNameTv = finder.castView(view, R.id.order_pay_producy_item_name_tv, "field 'orderPayProducyItemNameTv'");
    view = finder.findRequiredView(source, R.id.order_pay_producy_item_money_tv, "field 'orderPayProducyItemMoneyTv'");
    target.orderPayProducyItemMoneyTv = finder.castView(view, R.id.order_pay_producy_item_money_tv, "field 'orderPayProducyItemMoneyTv'");
    view = finder.findRequiredView(source, R.id.order_pay_producy_item_number_tv, "field 'orderPayProducyItemNumberTv'");
    target.orderPayProducyItemNumberTv = finder.castView(view, R.id.order_pay_producy_item_number_tv, "field 'orderPayProducyItemNumberTv'");
    view = finder.findRequiredView(source, R.id.order_pay_producy_item_tax_tv, "field 'orderPayProducyItemTaxTv'");
    target.orderPayProducyItemTaxTv = finder.castView(view, R.id.order_pay_producy_item_tax_tv, "field 'orderPayProducyItemTaxTv'");
  }

  /**
   * Drops the references to the row's views. The views themselves are left untouched.
   */
  @Override public void unbind(T target) {
    target.orderPayProductItemImageIv = null;
    target.orderPayProducyItemNameTv = null;
    target.orderPayProducyItemMoneyTv = null;
    target.orderPayProducyItemNumberTv = null;
    target.orderPayProducyItemTaxTv = null;
  }
}
