/*
 * Wires AddressViewHolder to its row view. bind finds six required views in source and stores them
 * in the holder's fields. It gives rlAddAddress and rlOldAddress click listeners that both call
 * the holder's onClick with the tapped view. unbind clears the six fields but leaves the listeners
 * on the views.
 */
package com.ya.apple.mall.controllers;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ya.apple.mall.R;

public class OrderConfirmController$AddressViewHolder$$ViewBinder<T extends OrderConfirmController.AddressViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rl_add_address, "field 'rlAddAddress' and method 'onClick'");
        target.rlAddAddress = finder.castView(view, R.id.rl_add_address, "field 'rlAddAddress'");
        // DebouncingOnClickListener ignores clicks, on this or any other debounced view, until a
        // runnable posted on the first click re-enables them, so a fast double tap runs onClick
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
        target.tvUserName = finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
        view = finder.findRequiredView(source, R.id.tv_phone_number, "field 'tvPhoneNumber'");
        target.tvPhoneNumber = finder.castView(view, R.id.tv_phone_number, "field 'tvPhoneNumber'");
        view = finder.findRequiredView(source, R.id.tv_address_detail, "field 'tvAddressDetail'");
        target.tvAddressDetail = finder.castView(view, R.id.tv_address_detail, "field 'tvAddressDetail'");
        view = finder.findRequiredView(source, R.id.tv_identity, "field 'tvIdentity'");
        target.tvIdentity = finder.castView(view, R.id.tv_identity, "field 'tvIdentity'");
        // The same onClick serves both rows; the holder picks the next screen from the address
        // data, not from which row was tapped.
        view = finder.findRequiredView(source, R.id.rl_old_address, "field 'rlOldAddress' and method 'onClick'");
        target.rlOldAddress = finder.castView(view, R.id.rl_old_address, "field 'rlOldAddress'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.rlAddAddress = null;
        target.tvUserName = null;
        target.tvPhoneNumber = null;
        target.tvAddressDetail = null;
        target.tvIdentity = null;
        target.rlOldAddress = null;
    }
}
