/*
 * Binds the four text views of the address row holder from its inflated layout and nulls them on
 * unbind. Every view is required, so a layout missing any of the ids fails at bind time instead of
 * leaving a null field.
 */
package com.ya.apple.mall.controllers;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ya.apple.mall.R;

public class OrderWaitingPayController$AddressViewHolder$$ViewBinder<T extends OrderWaitingPayController.AddressViewHolder>
    implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(ButterKnife.Finder finder, T holder, Object source)
    {
        // Each lookup is followed by a cast to TextView. The quoted description names the field in
        // the error raised when the view is missing or has another type.
        holder.orderWaitingPayAddressName = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.order_waiting_pay_address_name, "field 'orderWaitingPayAddressName'"), R.id.order_waiting_pay_address_name, "field 'orderWaitingPayAddressName'"));
        holder.orderWaitingPayAddressPhone = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.order_waiting_pay_address_phone, "field 'orderWaitingPayAddressPhone'"), R.id.order_waiting_pay_address_phone, "field 'orderWaitingPayAddressPhone'"));
        holder.orderWaitingPayAddressAddress = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.order_waiting_pay_address_address, "field 'orderWaitingPayAddressAddress'"), R.id.order_waiting_pay_address_address, "field 'orderWaitingPayAddressAddress'"));
        holder.orderWaitingPayIdTv = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.order_waiting_pay_id_tv, "field 'orderWaitingPayIdTv'"), R.id.order_waiting_pay_id_tv, "field 'orderWaitingPayIdTv'"));
    }

    @Override
    public void unbind(T holder)
    {
        // Only the field references are cleared, and the views themselves are left untouched.
        holder.orderWaitingPayAddressName = null;
        holder.orderWaitingPayAddressPhone = null;
        holder.orderWaitingPayAddressAddress = null;
        holder.orderWaitingPayIdTv = null;
    }
}
