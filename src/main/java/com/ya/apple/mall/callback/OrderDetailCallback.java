/*
 * Order-detail actions cover editing the address or receipt, paying or rebuying with an order
 * status, and opening an item's detail page.
 */
package com.ya.apple.mall.callback;

import com.ya.apple.mall.info.OrderDetailItemInfo;

public interface OrderDetailCallback {
    void onAddressOrReceiptEdit(Type type);

    void toPayOrRebuy(Type type, int status);

    void toDetailPage(OrderDetailItemInfo orderDetailItemInfo);

    enum Type {Receipt, Address, Weixin, Alipay, HaiwaiAlipay, Rebuy}
}
