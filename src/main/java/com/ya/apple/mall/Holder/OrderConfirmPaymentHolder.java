/*
 * Keeps references to the three payment-method buttons of one order-confirmation row, resolved
 * once from the item view so that binders can attach listeners or set states without repeated
 * lookups.
 */
package com.ya.apple.mall.Holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.ya.apple.mall.R;

public class OrderConfirmPaymentHolder extends RecyclerView.ViewHolder {
    public Button weixin_pay_button;
    public Button alipay_button;
    public Button COD_button;

    public OrderConfirmPaymentHolder(View itemView) {
        super(itemView);
        weixin_pay_button = (Button) itemView.findViewById(R.id.weixin_pay_button);
        alipay_button = (Button) itemView.findViewById(R.id.alipay_button);
        COD_button = (Button) itemView.findViewById(R.id.COD_button);

    }
}
