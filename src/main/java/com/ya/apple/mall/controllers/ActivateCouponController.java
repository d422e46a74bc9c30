/*
 * A screen where a member types a coupon code to redeem. A press on the exchange button checks
 * that the code is not empty, shows a progress HUD, asks the injected User to verify the code and
 * logs an analytics event. The answer comes back as an ActivationCouponInfor in onEvent, which
 * hides the HUD. When the network was up and checkResult accepts the answer, the screen finishes
 * with an empty result Intent.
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
import com.ya.apple.mall.models.pojo.ActivationCouponInfor;
import com.ya.apple.mall.models.services.AnalyticsService;
import com.ya.apple.mall.utils.ViewUtils;
import com.ya.apple.mall.utils.ScreenUtils;
import com.ya.apple.mall.views.hud.ProgressHUD;

import javax.inject.Inject;

/*
 * 文件说明:  会员兑换优惠券
 *
 */

public class ActivateCouponController extends SireController<Object, ActivationCouponInfor> {
    //个人中心优惠券激活界面
    public static final String ACTIVATE_COUPON_EVENT = "激活优惠券";
    @Inject
    User user;
    @Bind(R.id.back_iv)
    ImageView backIv;
    @Bind(R.id.activate_coupon_et)
    EditText activateCouponEt;
    @Bind(R.id.tv_activate_title)
    TextView tvActivateTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activate_coupon_controller;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection comes before super.onCreate so that user is already set when the base class
        // setup runs.
        SireApp.daggerInject(this);
        super.onCreate(savedInstanceState);
        // initViews uses the @Bind fields, so it runs after super.onCreate.
        initViews();
    }

    private void initViews() {
        tvActivateTitle.setText(getString(R.string.input_code));
        activateCouponEt.setHint(getString(R.string.please_input_code));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean isNavigationEnabled() {
        return false;
    }

    @OnClick({R.id.back_iv, R.id.coupon_exchange_bt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv://返回按钮
                onBackPressed();
                break;
            case R.id.coupon_exchange_bt://兑换按钮
                String code = ViewUtils.getText(activateCouponEt);
                // An empty or null code only shows a toast; no HUD is shown and no request is
                // sent.
                if (TextUtils.isEmpty(code)) {
                    ViewUtils.showToast(getString(R.string.code_not_empty));
                    return;
                }
                ProgressHUD.show(this, getString(R.string.operation_in));
                user.verifyCouponCode(code);
                AnalyticsService.getInstance().logEvent(ACTIVATE_COUPON_EVENT,
                        "Android-" + ScreenUtils.getAppVersion(), AnalyticsService.getInstance().getCommonParams());
                break;
        }
    }

    //兑换优惠券结果
    @Override
    public void onEvent(ActivationCouponInfor event) {
        // The HUD is dismissed before any check, so it also closes when the network was down.
        ProgressHUD.dismiss();
        if (!event.isNetConnected()) {
            return;
        }

        if (checkResult(event)) {
            Intent data = new Intent();
            finishWithResult(data);
        }
    }
}
