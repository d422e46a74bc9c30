/*
 * Binds the three text views of the header holder used when the order has no group information,
 * and nulls them on unbind.
 */
package com.ya.apple.mall.controllers;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ya.apple.mall.R;

public class OrderWaitingPayController$TopDescViewHolder$$ViewBinder<T extends OrderWaitingPayController.TopDescViewHolder>
    implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(ButterKnife.Finder finder, T holder, Object source)
    {
        // The same title id also appears in the group header layout. Each binder looks it up only
        // inside the source it is given, so the two holders never see each other's views.
        holder.orderWaitingPayTitileTv = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.order_waiting_pay_titile_tv, "field 'orderWaitingPayTitileTv'"), R.id.order_waiting_pay_titile_tv, "field 'orderWaitingPayTitileTv'"));
        holder.orderWaitingPayTimeTv = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.order_waiting_pay_time_tv, "field 'orderWaitingPayTimeTv'"), R.id.order_waiting_pay_time_tv, "field 'orderWaitingPayTimeTv'"));
        holder.orderWaitingPayDescTv = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.order_waiting_pay_desc_tv, "field 'orderWaitingPayDescTv'"), R.id.order_waiting_pay_desc_tv, "field 'orderWaitingPayDescTv'"));
    }

    @Override
    public void unbind(T holder)
    {
        // Nothing else holds listeners here, so clearing the fields is all unbind does.
        holder.orderWaitingPayTitileTv = null;
        holder.orderWaitingPayTimeTv = null;
        holder.orderWaitingPayDescTv = null;
    }
}
