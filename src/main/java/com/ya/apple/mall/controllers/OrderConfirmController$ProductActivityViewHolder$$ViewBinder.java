/*
 * Binds ProductActivityViewHolder's six required views: two texts for the coupon and alliance,
 * three tappable rows (rl_alliance, rl_receipt, rl_coupon) and the receipt company text. Each row
 * gets its own debounced listener that passes the row to the holder's single onClick. That onClick
 * switches on the view id to open the recommend code, receipt or coupon screen. unbind nulls the
 * six fields.
 */
package com.ya.apple.mall.controllers;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ya.apple.mall.R;

public class OrderConfirmController$ProductActivityViewHolder$$ViewBinder<T extends OrderConfirmController.ProductActivityViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The field name orderConfirmCouponItemTv differs from the id tv_coupon_money; the quoted
        // description uses the field name so that a missing view is reported against the field.
        view = finder.findRequiredView(source, R.id.tv_coupon_money, "field 'orderConfirmCouponItemTv'");
        target.orderConfirmCouponItemTv = finder.castView(view, R.id.tv_coupon_money, "field 'orderConfirmCouponItemTv'");
        view = finder.findRequiredView(source, R.id.tv_alliance_code, "field 'orderConfirmAllianceItemTv'");
        target.orderConfirmAllianceItemTv = finder.castView(view, R.id.tv_alliance_code, "field 'orderConfirmAllianceItemTv'");
        view = finder.findRequiredView(source, R.id.rl_alliance, "field 'orderConfirmAllianceRl' and method 'onClick'");
        target.orderConfirmAllianceRl = finder.castView(view, R.id.rl_alliance, "field 'orderConfirmAllianceRl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_receipt, "field 'rlReceipt' and method 'onClick'");
        target.rlReceipt = finder.castView(view, R.id.rl_receipt, "field 'rlReceipt'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_coupon, "field 'rlCoupon' and method 'onClick'");
        target.rlCoupon = finder.castView(view, R.id.rl_coupon, "field 'rlCoupon'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // tvReceiptAddress is bound last and has no listener; it only shows the invoice company
        // name.
        view = finder.findRequiredView(source, R.id.tv_receipt_address, "field 'tvReceiptAddress'");
        target.tvReceiptAddress = finder.castView(view, R.id.tv_receipt_address, "field 'tvReceiptAddress'");
    }

    @Override
    public void unbind(T target) {
        target.orderConfirmCouponItemTv = null;
        target.orderConfirmAllianceItemTv = null;
        target.orderConfirmAllianceRl = null;
        target.rlReceipt = null;
        target.rlCoupon = null;
        target.tvReceiptAddress = null;
    }
}
