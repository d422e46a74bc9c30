/*
 * Shows a start-up advertisement with a countdown, then opens the home screen. onCreate injects
 * the shared APPinitialization and reads the countdown and ad image from it. With no image it
 * leaves at once; otherwise it starts Countdown with this screen as listener. Each tick updates
 * the label and the screen leaves at 1. Skip taps leave at once, and a tap on the image with a
 * target action opens home and then the target. goToHome's flag keeps a tick and a tap from both
 * opening home.
 */
package com.ya.apple.mall.controllers;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ya.apple.mall.R;
import com.ya.apple.mall.global.Segue;
import com.ya.apple.mall.global.SireApp;
import com.ya.apple.mall.models.business.APPinitialization;
import com.ya.apple.mall.models.pojo.AppinitializationInfor;
import com.ya.apple.mall.utils.Countdown;

import javax.inject.Inject;

/**
 * AdvertisementController 广告页
 */
public class AdvertisementController extends SireController implements Countdown.CountdownListener {

    private int countdown = 4;

    @Bind(R.id.advertisement_skip_tv)
    TextView advertisementSkipTv;
    @Bind(R.id.advertisement_src_iv)
    ImageView advertisementSrcIv;

    @Override
    protected int getLayoutId() {
        return R.layout.ad_controller;
    }

    @Inject
    APPinitialization aPPinitialization;
    private AppinitializationInfor appInfo;

    private boolean navigated = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        SireApp.daggerInject(this);
        super.onCreate(savedInstanceState);
        loadAdInfo();
        // loadAdInfo must run first, because showAd passes on the countdown value it sets.
        showAd();
    }

    private void loadAdInfo() {
        appInfo = aPPinitialization.getInitializationInfo();
        // One is added because onCountdownTick jumps home when the count reaches 1. A configured
        // 3 shows 4, 3, 2 and then leaves.
        countdown = appInfo.Result.Ad.Countdown + 1;
        advertisementSkipTv.setText(countdown + "");
    }

    private void showAd() {
        Bitmap ad = aPPinitialization.getAdBitmap();
        if (ad == null) {
            goToHome();
        } else {
            advertisementSrcIv.setImageBitmap(ad);
            // The count starts from the value loadAdInfo set, and each tick comes back through
            // onCountdownTick.
            Countdown.start(this, countdown);
        }
    }

    @Override
    public boolean isNavigationEnabled() {
        return false;
    }

    @OnClick({R.id.advertisement_skip_tv, R.id.advertisement_skip_tv1, R.id.advertisement_src_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.advertisement_skip_tv:
            case R.id.advertisement_skip_tv1:
                goToHome();
                break;
            case R.id.advertisement_src_iv:
                // With no target action, a tap on the image does nothing and the countdown keeps
                // running.
                if (appInfo.Result.Ad.TargetAction != null) {
                    this.navigate(Segue.SegueType.MODAL, new Intent(this, HomeController.class));
                    this.navigate(Segue.SegueType.MODAL, appInfo.Result.Ad.TargetAction);
                    this.finish();
                }
                break;
        }
    }

    /**
     * 跳转到首页
     */
    private void goToHome() {
        if (!navigated) {
            navigated = true;
            navigate(Segue.SegueType.MODAL, new Intent(this, HomeController.class));
            finish();
        }
    }

    @Override
    public void onCountdownTick(int count) {
        // The null check keeps a tick from failing if the label field is no longer bound.
        if (advertisementSkipTv != null) {
            advertisementSkipTv.setText(count + "");
        }
        if (count == 1) {
            goToHome();
        }
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled before teardown so that no tick arrives afterwards.
        // aPPinitialization is then told to release what it holds for the ad.
        Countdown.cancel();
        super.onDestroy();
        appInfo = null;
        aPPinitialization.release();
    }
}
