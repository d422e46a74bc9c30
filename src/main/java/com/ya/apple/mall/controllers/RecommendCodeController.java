/*
 * A screen where the user enters a recommend code. It can open with a pre-filled "recommend code"
 * extra. The exchange button reads the text, rejects an empty code with a toast, and otherwise
 * asks the injected User to verify it. The answer arrives as a RecommendCodeInfor in onEvent. A
 * connected, checked result with result code 1 finishes the screen with the returned AllianceCode
 * under that same extra key.
 */
package com.ya.apple.mall.controllers;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ya.apple.mall.R;
import com.ya.apple.mall.global.SireApp;
import com.ya.apple.mall.models.business.User;
import com.ya.apple.mall.models.pojo.RecommendCodeInfor;
import com.ya.apple.mall.utils.ViewUtils;

import javax.inject.Inject;

/**
 * describe 联盟代码
 */
public class RecommendCodeController extends SireController<Object, RecommendCodeInfor> {

    @Bind(R.id.back_iv)
    ImageView backIv;
    @Bind(R.id.activate_coupon_et)
    EditText activateCouponEt;
    @Bind(R.id.tv_activate_title)
    TextView tvActivateTitle;

    private String recommendCode;
    @Inject
    User user;

    @OnClick({R.id.back_iv, R.id.coupon_exchange_bt})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                onBackPressed();
                break;
            case R.id.coupon_exchange_bt: {
                // Kept in a field as well as used here; onDestroy clears it.
                recommendCode = ViewUtils.getText(activateCouponEt);
                // TextUtils.isEmpty is true for both null and "", so either shows the toast and
                // skips verification.
                if (TextUtils.isEmpty(recommendCode)) {
                    ViewUtils.showToast(getString(R.string.recommend_code_not_empty));
                    break;
                }
                // Nothing is done with the answer here; the screen reacts only in onEvent.
                user.verifyRecommendCode(recommendCode);
                break;
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activate_coupon_controller;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before anything else so user is non-null by the time a click or onDestroy
        // uses it.
        SireApp.daggerInject(this);
        super.onCreate(savedInstanceState);
        initViews();
    }

    private void initViews() {
        String recommend = getIntent().getStringExtra("recommend code");
        // With no extra, getStringExtra returns null and the field starts empty, so the hint
        // shows.
        activateCouponEt.setText(recommend);
        activateCouponEt.setHint(getString(R.string.please_input_recommed_code));
        tvActivateTitle.setText(getString(R.string.input_recommend_code));
    }

    @Override
    protected void onDestroy() {
        // The user model is released before the superclass tears down the screen.
        user.release();
        super.onDestroy();
        recommendCode = null;
    }

    @Override
    public void onEvent(final RecommendCodeInfor result) {
        // A result that fails either check, or any result code other than 1, leaves the screen
        // open and does nothing here.
        if (result.isNetConnected() && checkResult(result)) {
            //推荐码有效
            if (result.getResCode() == 1) {
                final Intent intent = new Intent();
                intent.putExtra("recommend code", result.Result.AllianceCode);
                finishWithResult(intent);
            }
        }
    }

    @Override
    public boolean isNavigationEnabled() {
        // Returning false turns off the standard navigation bar; the layout's own back icon
        // provides back navigation.
        return false;
    }
}
