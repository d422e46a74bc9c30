/*
 * Launch screen that injects its dependencies, starts the app-initialization request and hands the
 * launch intent to IntentHandler, then waits for the AppinitializationInfor result. A connected,
 * OK result decides the next screen. That is the rookie guide on first start, otherwise the
 * advertisement screen when the result carries an ad, otherwise home. The splash finishes itself
 * right after navigating. The initializer is released when the activity is destroyed.
 */
package com.ya.apple.mall.controllers;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.ya.apple.mall.R;
import com.ya.apple.mall.global.IntentHandler;
import com.ya.apple.mall.global.Segue;
import com.ya.apple.mall.global.SireApp;
import com.ya.apple.mall.models.business.APPinitialization;
import com.ya.apple.mall.models.pojo.AppinitializationInfor;
import com.ya.apple.mall.utils.PreferenceStore;

import javax.inject.Inject;

public class SplashController extends SireController<Object, AppinitializationInfor> {
	
  @Inject APPinitialization aPPinitialization;

  @Override protected int getLayoutId() {
    return R.layout.splash_controller;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
	// Injection runs first so that aPPinitialization is set before the request below and before
	// any base-class setup.
	SireApp.daggerInject(this);  
    super.onCreate(savedInstanceState);
    aPPinitialization.request();
    IntentHandler.handle(getIntent());
  }

  @Override public void onBackPressed() {
    super.onBackPressed();
  }

  public void onEvent(AppinitializationInfor eventBase) {
    // Without network the splash just closes. This also keeps checkResult from throwing, since it
    // requires a connected result.
    if (!eventBase.isNetConnected()) {
      finish();
      return;
    }
    if (!checkResult(eventBase)) {
      return;
    }
    handleInitResult(eventBase);
  }

  long startTime = 0, minDisplayTime = 0, endTime = 0;

  private void handleInitResult(AppinitializationInfor eventBase) {
    // With all three fields at their initial 0, delayTime is 0 - (0 - 0) = 0, so each open method
    // takes its immediate branch.
    long delayTime = minDisplayTime - (endTime - startTime);
    // An ad is taken to be present whenever Result.Ad is non-null.
    boolean hasAd = eventBase.Result.Ad != null;
    // The flag is read before it is written as false, so the guide branch runs only on the
    // first start.
    boolean isNew = PreferenceStore.getBoolean("is first start app", true);
    PreferenceStore.put("is first start app", false);
    if (isNew) {
      openGuideAfter(delayTime, hasAd);
    } else {
      if (hasAd) {
        openAdvertisementAfter(delayTime);
      } else {
        openHomeAfter(delayTime);
      }
    }
  }

  private void openHomeAfter(long delayTime) {
    if (delayTime > 0) {
      new Handler().postDelayed(new Runnable() {
        @Override public void run() {
          // Navigation and finish both run inside the posted runnable, so the splash stays visible
          // until the delay has passed.
          navigate(Segue.SegueType.MODAL, new Intent(SplashController.this, HomeController.class));
          finish();
        }
      }, delayTime);
    } else {
      navigate(Segue.SegueType.MODAL, new Intent(this, HomeController.class));
      finish();
    }
  }

  private void openAdvertisementAfter(long delayTime) {
    if (delayTime > 0) {
      new Handler().postDelayed(new Runnable() {
        @Override public void run() {
          navigate(Segue.SegueType.MODAL, new Intent(SplashController.this, AdvertisementController.class));
          finish();
        }
      }, delayTime);
    } else {
      navigate(Segue.SegueType.MODAL, new Intent(this, AdvertisementController.class));
      finish();
    }
  }

  private void openGuideAfter(long delayTime, final boolean hasAd) {
    final Intent intent = new Intent(this, RookieGuideController.class);
    // Hands the ad flag on to the guide screen under this key as written.
    intent.putExtra("is hava ad", hasAd);
    if (delayTime > 0) {
      new Handler().postDelayed(new Runnable() {
        @Override public void run() {
          // The guide is opened as a PUSH, while the home and advertisement screens use MODAL.
          navigate(Segue.SegueType.PUSH, intent);
          finish();
        }
      }, delayTime);
    } else {
      navigate(Segue.SegueType.PUSH, intent);
      finish();
    }
  }

  /**
   * The splash screen opts out of the navigation bar.
   */
  @Override public boolean isNavigationEnabled() {
    return false;
  }

  @Override protected void onDestroy() {
	// The initializer is released before the base class tears down the pager and segue.
	aPPinitialization.release();
    super.onDestroy();
  }
}
