/*
 * Binds the group header holder: two text views, the countdown view, and the two share rows whose
 * visibility bindData toggles. The two share buttons are not stored in fields and get only click
 * listeners, which forward to the holder's onClick. unbind therefore clears just the five stored
 * fields.
 */
package com.ya.apple.mall.controllers;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ya.apple.mall.R;
import com.ya.apple.mall.views.countdownview.CountdownView;

public class OrderWaitingPayController$TopGroupViewHolder$$ViewBinder<T extends OrderWaitingPayController.TopGroupViewHolder>
    implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(ButterKnife.Finder finder, final T holder, Object source)
    {
        // The lookup is scoped to this holder's source, so it does not clash with the identical id
        // in the tips header layout.
        holder.orderWaitingPayTitileTv = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.order_waiting_pay_titile_tv, "field 'orderWaitingPayTitileTv'"), R.id.order_waiting_pay_titile_tv, "field 'orderWaitingPayTitileTv'"));
        holder.orderWaitingPayNumberTv = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.order_waiting_pay_number_tv, "field 'orderWaitingPayNumberTv'"), R.id.order_waiting_pay_number_tv, "field 'orderWaitingPayNumberTv'"));
        // The cast requires the layout to use CountdownView at countdown_view, since bindData
        // drives the timer through it.
        holder.countdownView = ((CountdownView)finder.castView((View)finder.findRequiredView(source, R.id.countdown_view, "field 'countdownView'"), R.id.countdown_view, "field 'countdownView'"));
        holder.llShareTitle = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_share_title, "field 'llShareTitle'"), R.id.ll_share_title, "field 'llShareTitle'"));
        // The share buttons that follow are looked up only to attach listeners, so a missing
        // button still fails the bind even though no field refers to it.
        holder.llShareImg = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_share_img, "field 'llShareImg'"), R.id.ll_share_img, "field 'llShareImg'"));
        ((View)finder.findRequiredView(source, R.id.order_waiting_pay_share_pyq, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clicked)
            {
                holder.onClick(clicked);
            }
        });
        ((View)finder.findRequiredView(source, R.id.order_waiting_pay_share_wx, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener()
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
        // The share buttons have no field, so there is nothing to clear for them here.
        holder.orderWaitingPayTitileTv = null;
        holder.orderWaitingPayNumberTv = null;
        holder.countdownView = null;
        holder.llShareTitle = null;
        holder.llShareImg = null;
    }
}
