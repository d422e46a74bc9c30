/*
 * Connects the cart screen's views to ShoppingCartController fields, and sends taps on the
 * select-all box, the checkout button and the select-all label to the controller's single onClick.
 * bind finds each id in the given source through the Finder, casts it to the field's type, and
 * attaches a debouncing listener where a click handler is declared. unbind clears the five view
 * fields; it leaves the listeners in place.
 */
package com.ya.apple.mall.controllers;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ya.apple.mall.R;
import com.ya.apple.mall.views.sweprefreshlayout.SireSweprefreshLayout;

/**
 * Generate by butterknife,Do not change code
 */
public class ShoppingCartController$$ViewBinder<T extends ShoppingCartController> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The swipe-refresh layout is bound from the cart_recyclerView id; findRequiredView throws
        // if the id is absent, and the quoted text names the field in that error.
        target.sweprefreshLayout = finder.<SireSweprefreshLayout>castView((View) finder.findRequiredView(source, R.id.cart_recyclerView, "field 'sweprefreshLayout'"), R.id.cart_recyclerView, "field 'sweprefreshLayout'");
        View view;
        // One lookup serves both the field and the click listener, so the stored view and the
        // clickable view are the same object.
        view = (View) finder.findRequiredView(source, R.id.cb_select_all, "field 'cartBalanceCheckBox' and method 'onClick'");
        target.cartBalanceCheckBox = finder.<CheckBox>castView(view, R.id.cb_select_all, "field 'cartBalanceCheckBox'");
        // DebouncingOnClickListener shares one enabled flag that is reset on the main thread, so a
        // second tap that arrives before the reset is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.cartAllPriceTv = finder.<TextView>castView((View) finder.findRequiredView(source, R.id.tv_total_price, "field 'cartAllPriceTv'"), R.id.tv_total_price, "field 'cartAllPriceTv'");
        view = (View) finder.findRequiredView(source, R.id.cart_balance_button, "field 'cartBalanceButton' and method 'onClick'");
        target.cartBalanceButton = finder.<Button>castView(view, R.id.cart_balance_button, "field 'cartBalanceButton'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llShoppingcartTotalbar = finder.<LinearLayout>castView((View) finder.findRequiredView(source, R.id.ll_shoppingcart_totalbar, "field 'llShoppingcartTotalbar'"), R.id.ll_shoppingcart_totalbar, "field 'llShoppingcartTotalbar'");
        // The label is only a click target and is not stored; onClick treats it as a tap on the
        // checkbox.
        view = (View) finder.findRequiredView(source, R.id.cart_balance_all_tv, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only fields are cleared, so the controller keeps no views after its view is destroyed.
        target.sweprefreshLayout = null;
        target.cartBalanceCheckBox = null;
        target.cartAllPriceTv = null;
        target.cartBalanceButton = null;
        target.llShoppingcartTotalbar = null;
    }
}
