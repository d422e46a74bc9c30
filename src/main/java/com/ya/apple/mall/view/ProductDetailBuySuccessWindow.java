/*
 * Shows a full-width, 70dp-high bar that opens the cart screen when tapped anywhere and then
 * closes. A non-empty message replaces the bar's text and hides the cart radio button; otherwise
 * the layout's own text and button stay. initViews must run before initDatas because the latter
 * writes into the looked-up views.
 */
package com.ya.apple.mall.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ya.apple.mall.R;
import com.ya.apple.mall.ui.activity.CartActivity;
import com.ya.apple.mall.utils.CommonUtil;

public class ProductDetailBuySuccessWindow extends PopupWindow {

    private final Activity mActivity;

    private RelativeLayout mProductDetailTabRl;
    private RadioButton mProductDetailResultTabCartRb;
    private String mMsg;
    private TextView mProductDetailTabTv;

    public ProductDetailBuySuccessWindow(Activity activity, String msg) {
        super(activity);
        this.mActivity = activity;
        this.mMsg = msg;
        View view = LayoutInflater.from(mActivity).inflate(R.layout.product_detail_add_cart_bar, null);
        initViews(view);
        setContentView(view);
        initDatas(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(CommonUtil.dip2px(mActivity, 70));
        setFocusable(true);
        setTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(false);
        setAnimationStyle(R.style.AnimLeftToRight);
    }


    private void initDatas(View view) {
        // The whole inflated root is the click target, so a tap anywhere on the bar starts
        // CartActivity through an explicit Intent and then dismisses the popup.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mActivity, CartActivity.class);
                mActivity.startActivity(intent);
                dismiss();
            }
        });
        // A null or empty message leaves the layout's default text and the visible cart button
        // unchanged.
        if (!TextUtils.isEmpty(mMsg)) {
            mProductDetailTabTv.setText(mMsg);
            mProductDetailResultTabCartRb.setVisibility(View.GONE);
        }
    }

    private void initViews(View view) {
        mProductDetailTabRl = (RelativeLayout) view.findViewById(R.id.product_detail_tab_rl);
        mProductDetailTabTv = (TextView) view.findViewById(R.id.product_detail_tab_tv);
        mProductDetailResultTabCartRb = (RadioButton) view.findViewById(R.id.product_detail_result_tab_cart_rb);
    }
}
