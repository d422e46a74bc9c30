/*
 * Binds the controller's recyclerView field to the required view with id
 * order_waiting_pay_recyclerview in the given source, and unbind clears that field again.
 */
package com.ya.apple.mall.controllers;

import android.view.View;

import butterknife.ButterKnife;

import com.ya.apple.mall.R;
import com.ya.apple.mall.views.recyclerview.SireRecyclerView;

public class OrderWaitingPayController$$ViewBinder<T extends OrderWaitingPayController>
    implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(ButterKnife.Finder finder, T controller, Object source)
    {
        // findRequiredView fails with the quoted field description if the id is absent, and
        // castView checks that the view is a SireRecyclerView.
        controller.recyclerView = ((SireRecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.order_waiting_pay_recyclerview, "field 'recyclerView'"), R.id.order_waiting_pay_recyclerview, "field 'recyclerView'"));
    }

    @Override
    public void unbind(T controller)
    {
        controller.recyclerView = null;
    }
}
