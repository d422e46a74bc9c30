package com.ya.apple.mall.views.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.ya.apple.mall.R;

/**
 * Small bubble telling that the product is in the cart. The caller sets what a tap on contentView
 * does, shows it, and dismisses it after a while.
 */
public class CartTipPopup extends PopupWindow {

    public View contentView;

    public CartTipPopup(Context context) {
        super(LayoutInflater.from(context).inflate(R.layout.view_componnent_cart_tip, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The inflated bubble root, exposed so callers can set its click action.
        contentView = getContentView();
        setOutsideTouchable(true);
        // A fully transparent background. Together with setOutsideTouchable, it lets a tap outside
        // the bubble dismiss it.
        setBackgroundDrawable(new ColorDrawable(0));
    }
}
