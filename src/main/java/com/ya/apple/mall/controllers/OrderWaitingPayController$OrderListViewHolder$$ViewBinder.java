/*
 * Binds the order row holder: seven display views, plus two payment buttons that are also wired to
 * the holder's onClick. Both buttons share one handler, which tells them apart by view id. unbind
 * nulls all nine fields, and the listeners stay on the views.
 */
package com.ya.apple.mall.controllers;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ya.apple.mall.R;
import com.ya.apple.mall.views.orderview.OrderNotPayProductLL;

public class OrderWaitingPayController$OrderListViewHolder$$ViewBinder<T extends OrderWaitingPayController.OrderListViewHolder>
    implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(ButterKnife.Finder finder, final T holder, Object source)
    {
        // Each display view is required and cast to its declared type. A layout without the id, or
        // with a view of another class, fails here.
        holder.orderWaitingPayItemTitleDesc = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.order_waiting_pay_item_title_desc, "field 'orderWaitingPayItemTitleDesc'"), R.id.order_waiting_pay_item_title_desc, "field 'orderWaitingPayItemTitleDesc'"));
        holder.orderWaitingPayItemOrderStatus = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.order_waiting_pay_item_order_status, "field 'orderWaitingPayItemOrderStatus'"), R.id.order_waiting_pay_item_order_status, "field 'orderWaitingPayItemOrderStatus'"));
        // This view is cast to OrderNotPayProductLL, not TextView, so the layout must use that
        // custom class at this id.
        holder.orderWaitingPayItemProductLl = ((OrderNotPayProductLL)finder.castView((View)finder.findRequiredView(source, R.id.order_waiting_pay_item_product_ll, "field 'orderWaitingPayItemProductLl'"), R.id.order_waiting_pay_item_product_ll, "field 'orderWaitingPayItemProductLl'"));
        holder.orderCode = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.order_code, "field 'orderCode'"), R.id.order_code, "field 'orderCode'"));
        holder.orderMoney = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.order_money, "field 'orderMoney'"), R.id.order_money, "field 'orderMoney'"));
        holder.orderWaitingPayOrderCodeNumberTv = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.order_waiting_pay_order_code_number_tv, "field 'orderWaitingPayOrderCodeNumberTv'"), R.id.order_waiting_pay_order_code_number_tv, "field 'orderWaitingPayOrderCodeNumberTv'"));
        holder.orderWaitingPayOrderMoneyTv = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.order_waiting_pay_order_money_tv, "field 'orderWaitingPayOrderMoneyTv'"), R.id.order_waiting_pay_order_money_tv, "field 'orderWaitingPayOrderMoneyTv'"));
        // From here on each payment button is both stored in a field and given a listener, so one
        // lookup serves both.
        View view = (View)finder.findRequiredView(source, R.id.ib_weixin, "field 'ibWeixin' and method 'onClick'");
        holder.ibWeixin = ((TextView)finder.castView(view, R.id.ib_weixin, "field 'ibWeixin'"));
        // The debouncing listener drops rapid repeat taps before doClick. onClick also runs its
        // own one-second repeat check.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clicked)
            {
                holder.onClick(clicked);
            }
        });
        // The view local is overwritten; the first listener is already attached to the ib_weixin
        // view.
        view = (View)finder.findRequiredView(source, R.id.ib_zhifubao, "field 'ibZhifubao' and method 'onClick'");
        holder.ibZhifubao = ((TextView)finder.castView(view, R.id.ib_zhifubao, "field 'ibZhifubao'"));
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clicked)
            {
                holder.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind(T holder)
    {
        // Only the field references are cleared, and the click listeners set in bind are not
        // removed.
        holder.orderWaitingPayItemTitleDesc = null;
        holder.orderWaitingPayItemOrderStatus = null;
        holder.orderWaitingPayItemProductLl = null;
        holder.orderCode = null;
        holder.orderMoney = null;
        holder.orderWaitingPayOrderCodeNumberTv = null;
        holder.orderWaitingPayOrderMoneyTv = null;
        holder.ibWeixin = null;
        holder.ibZhifubao = null;
    }
}
