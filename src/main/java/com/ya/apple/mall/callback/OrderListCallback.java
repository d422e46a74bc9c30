/*
 * Order-list events cover tapping an order, or pressing a rebuy or payment button that ButtonType
 * identifies.
 */
package com.ya.apple.mall.callback;

import com.ya.apple.mall.info.OrderDetailInfo;

public interface OrderListCallback {
    void onItemClick(OrderDetailInfo orderDetailInfo);

    void onButtonOnClick(OrderDetailInfo orderDetailInfo, ButtonType buttonType);

    enum ButtonType {ReBuy, WEIXIN, ALIPAY, HAIWAI_ALIPAY}
}
