/*
 * Binds the three bottom-row buttons of the holder as LinearLayouts and routes all of their clicks
 * to the holder's single onClick method. That method tells the buttons apart by view id. unbind
 * clears the three fields, while the click listeners stay attached to the views.
 */
package com.ya.apple.mall.controllers;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ya.apple.mall.R;

public class OrderWaitingPayController$BottomButtonViewHolder$$ViewBinder<T extends OrderWaitingPayController.BottomButtonViewHolder>
    implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(ButterKnife.Finder finder, final T holder, Object source)
    {
        // The description mentions both the field and the method, so a missing view reports both
        // uses in its error.
        View view = (View)finder.findRequiredView(source, R.id.order_waiting_pay_see_order, "field 'orderWaitingPaySeeOrder' and method 'onClick'");
        holder.orderWaitingPaySeeOrder = ((LinearLayout)finder.castView(view, R.id.order_waiting_pay_see_order, "field 'orderWaitingPaySeeOrder'"));
        // DebouncingOnClickListener drops a click that arrives too soon after an earlier one,
        // before doClick is reached. The holder's own one-second check in onClick is a second
        // guard on top of this.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clicked)
            {
                holder.onClick(clicked);
            }
        });
        // The local variable is reused for each button; the listener from the previous step is
        // already attached to the earlier view.
        view = (View)finder.findRequiredView(source, R.id.order_waiting_pay_go_home, "field 'orderWaitingPayGoHome' and method 'onClick'");
        holder.orderWaitingPayGoHome = ((LinearLayout)finder.castView(view, R.id.order_waiting_pay_go_home, "field 'orderWaitingPayGoHome'"));
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clicked)
            {
                holder.onClick(clicked);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.order_waiting_pay_go_cart, "field 'orderWaitingPayGoCart' and method 'onClick'");
        holder.orderWaitingPayGoCart = ((LinearLayout)finder.castView(view, R.id.order_waiting_pay_go_cart, "field 'orderWaitingPayGoCart'"));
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
        // Only the field references are nulled, and the listeners registered in bind stay on the
        // views.
        holder.orderWaitingPaySeeOrder = null;
        holder.orderWaitingPayGoHome = null;
        holder.orderWaitingPayGoCart = null;
    }
}
