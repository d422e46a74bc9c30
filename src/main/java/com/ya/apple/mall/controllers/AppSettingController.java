/*
 * Settings screen. After Dagger injection in onCreate, updateViews fills the bound-phone row, the
 * version label and the image-cache size, but only when app initialization data with a Result
 * exists. onClick sends each row tap, by view id, to another screen, the HTML page viewer, a phone
 * call, cache clearing, logout or a hidden build-info toast. Child screens report back through
 * onActivityResult with result code -100. A health-file result sets needsRefresh, and
 * onBackPressed then passes a -100 result on to this screen's own caller. A LoginInfor event
 * closes the screen with a result once the network is up and checkResult passes.
 */
package com.ya.apple.mall.controllers;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ya.apple.mall.R;
import com.ya.apple.mall.global.Segue;
import com.ya.apple.mall.global.SireApp;
import com.ya.apple.mall.models.business.APPinitialization;
import com.ya.apple.mall.models.business.User;
import com.ya.apple.mall.models.pojo.AppinitializationInfor;
import com.ya.apple.mall.models.pojo.LoginInfor;
import com.ya.apple.mall.utils.FileUtils;
import com.ya.apple.mall.utils.PreferenceStore;
import com.ya.apple.mall.utils.ScreenUtils;
import com.ya.apple.mall.utils.ViewUtils;
import com.ya.apple.mall.views.navigation.NavigationBar;

import java.io.File;

import javax.inject.Inject;

// 设置
public class AppSettingController extends SireController<Object, LoginInfor> {

    /**
     * The two request codes are sent to child screens as the "request_code" extra and compared
     * again in onActivityResult, so they must stay distinct.
     */
    private static final int BIND_PHONE_REQUEST_CODE = 0x77;
    private static final int HEALTHY_FILE_REQUEST_CODE = 0x70;
    @Inject
    APPinitialization appinitialization;
    @Inject
    User user;
    @Bind(R.id.app_setting_bind_phone_rl)
    RelativeLayout appSettingBindPhoneRl;
    @Bind(R.id.app_setting_bind_phone_desc_tv)
    TextView appSettingBindPhoneDescTv;
    @Bind(R.id.app_setting_bind_phone_flag)
    ImageView appSettingBindPhoneFlag;
    @Bind(R.id.app_setting_clear_cache_size_tv)
    TextView appSettingClearCacheSizeTv;
    @Bind(R.id.app_setting_version_desc_tv)
    TextView appSettingVersionDescTv;
    /**
     * Counts taps on user_set_img. It is reset to 0 on the third tap, so the toast appears on taps
     * 3, 6, 9 and so on.
     */
    private int clickCount = 0;
    /**
     * Set only when the health-file screen returns -100, and read only in onBackPressed.
     */
    private boolean needsRefresh = false;

    @Override
    protected int getLayoutId() {
        return R.layout.app_setting_controller;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before updateViews, which calls appinitialization directly and would
        // fail on a null field.
        SireApp.daggerInject(this);

        updateViews();
    }

    @Override
    public void setupNavigation(RelativeLayout titleContainer, NavigationBar navigationBar, ActionBar actionBar) {
        navigationBar.setRightText(getResources().getString(R.string.user_set), -10000, -10000.0F);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void updateViews() {
        AppinitializationInfor appinitializationInfor = appinitialization.getInitializationInfo();
        // On this early return the phone row, version label and cache size all keep their layout
        // defaults.
        if (appinitializationInfor == null || appinitializationInfor.Result == null) {
            return;
        }

        updateBindPhone();
        // For example, version name "1.2.0" gives "v1.2.0" followed by the for_android string.
        appSettingVersionDescTv.setText("v" + ScreenUtils.getVersionName() + getString(R.string.for_android));

        updateCacheSize();

    }

    // 更新缓存大小
    private void updateCacheSize() {
        //设置当前缓存文件大小
        File glideCacheDir = new File(Glide.getPhotoCacheDir(this).getPath());
        // The folder's total size is formatted to text. An empty result hides the label with
        // INVISIBLE, which keeps its space in the layout.
        String folderSize = FileUtils.getFormatSize(FileUtils.getFolderSize(glideCacheDir));
        if (TextUtils.isEmpty(folderSize)) {
            appSettingClearCacheSizeTv.setVisibility(View.INVISIBLE);
        } else {
            appSettingClearCacheSizeTv.setVisibility(View.VISIBLE);
            appSettingClearCacheSizeTv.setText(folderSize);
        }
    }

    // 更新电话绑定
    private void updateBindPhone() {
        // An empty or missing stored number means no phone is bound, so the row stays enabled to
        // start binding. A bound number disables the row, so it no longer takes clicks, and shows
        // the number.
        String phoneNum = PreferenceStore.getString("user phone num");
        if (TextUtils.isEmpty(phoneNum)) {
            appSettingBindPhoneRl.setEnabled(true);
            appSettingBindPhoneFlag.setVisibility(View.VISIBLE);
            appSettingBindPhoneDescTv.setVisibility(View.GONE);
        } else {
            appSettingBindPhoneRl.setEnabled(false);
            appSettingBindPhoneFlag.setVisibility(View.GONE);
            appSettingBindPhoneDescTv.setVisibility(View.VISIBLE);
            appSettingBindPhoneDescTv.setText(phoneNum);
        }
    }

    @OnClick({R.id.app_setting_healthy_file_rl,
            R.id.app_setting_address_rl,
            R.id.app_setting_bind_phone_rl,
            R.id.app_setting_shopping_desc_rl,
            R.id.app_setting_onlion_customer_rl,
            R.id.app_setting_phone_customer_rl,
            R.id.app_setting_clear_cache_rl,
            R.id.app_setting_about_we_rl,
            R.id.app_setting_dropout_tv,
            R.id.user_set_img})
    public void onClick(View v) {
        switch (v.getId()) {
            // 健康档案
            case R.id.app_setting_healthy_file_rl:
                Intent healthyIntent = new Intent(this, HealthyFileController.class);
                healthyIntent.putExtra("request_code", HEALTHY_FILE_REQUEST_CODE);
                navigate(Segue.SegueType.PUSH, healthyIntent);
                break;
            // 我的地址
            case R.id.app_setting_address_rl:
                Intent addressIntent = new Intent(this, AddressListController.class);
                navigate(Segue.SegueType.PUSH, addressIntent);
                break;
            // 绑定手机号
            case R.id.app_setting_bind_phone_rl:
                Intent bindPhoneIntent = new Intent(this, LoginController.class);
                bindPhoneIntent.putExtra("request_code", BIND_PHONE_REQUEST_CODE);
                bindPhoneIntent.putExtra("is bind phone", true);
                navigate(Segue.SegueType.MODAL, bindPhoneIntent);
                break;
            // 购物说明
            case R.id.app_setting_shopping_desc_rl:
                // Like updateViews, this does nothing without init data or Result, as do the
                // hotline and about cases.
                if (!hasInitResult()) break;
                openHtml5Page("", appinitialization.getInitializationInfo().Result.H5Urls.H5_Help);
                break;
            // 联系在线客服
            case R.id.app_setting_onlion_customer_rl:
                // This address is fixed in the code and needs no init data, so this case is the
                // only page link without a hasInitResult check.
                String serverUrl = "http://kefu.qycn.com/vclient/chat/?m=m&websiteid=YOUR_WEBSITE_ID&groupid=YOUR_GROUP_ID";
                openHtml5Page(getResources().getString(R.string.customer_server), serverUrl);
                break;
            // 联系电话客服
            case R.id.app_setting_phone_customer_rl:
                if (!hasInitResult()) break;
                // The hotline string is passed to callPhone unchanged.
                String phoneNum_x = appinitialization.getInitializationInfo().Result.Hotline;
                ScreenUtils.callPhone(this, phoneNum_x);
                break;
            // 清理缓存
            case R.id.app_setting_clear_cache_rl:
                clearCache();
                break;
            // 关于我们
            case R.id.app_setting_about_we_rl:
                if (!hasInitResult()) break;
                openHtml5Page("", appinitialization.getInitializationInfo().Result.H5Urls.H5_About);
                break;
            // 退出登录
            case R.id.app_setting_dropout_tv:
                user.dropOut();
                break;
            case R.id.user_set_img:
                // Taps 1 and 2 only count; tap 3 shows version, channel and builder, then restarts
                // the count.
                clickCount++;
                if (clickCount == 3) {
                    clickCount = 0;
                    String string = "version:" + ScreenUtils.getAppVersion()
                            + "  channel:" + ScreenUtils.getChannel()
                            + "  builder:" + ScreenUtils.getBuilder();
                    ViewUtils.showToast(string);
                }
                break;
        }
    }

    // 清理缓存
    private void clearCache() {
        // Clears Glide's photo cache folder. Only on success is the "last version upgrade code"
        // preference blanked.
        boolean flag = FileUtils.clearDirectory(Glide.getPhotoCacheDir(this).getPath());
        if (flag) {
            PreferenceStore.put("last version upgrade code", "");
            ViewUtils.showToast(getString(R.string.clear_cache_success));
        } else {
            ViewUtils.showToast(getString(R.string.clear_cache_error));
        }
        // The size is re-read on both paths, so after a partial failure the label shows what is
        // left.
        updateCacheSize();
    }

    // 打开相应的网页
    private void openHtml5Page(String title, String value) {
        // Html5Controller gets the title under "html5 title" and the URL under "param". Help and
        // about pass an empty title.
        Intent intent = new Intent(this, Html5Controller.class);
        intent.putExtra("html5 title", title);
        intent.putExtra("param", value);
        navigate(Segue.SegueType.PUSH, intent);
    }

    private boolean hasInitResult() {
        AppinitializationInfor infor = appinitialization.getInitializationInfo();
        // The same null checks as the guard in updateViews, so the three init-data cases never
        // read Result when it is absent.
        return infor != null && infor.Result != null;
    }

    @Override
    public void onEvent(LoginInfor event) {
        // Events that arrive offline or fail checkResult are dropped; otherwise the screen
        // finishes with an empty Intent as its result.
        if (!event.isNetConnected()) return;
        if (!checkResult(event)) return;

        finishWithResult(new Intent());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -100 is the success code shared with onBackPressed. Any other code, including Android's
        // RESULT_OK (-1), is ignored here.
        if (resultCode == -100) {
            switch (requestCode) {
                // 绑定电话
                case BIND_PHONE_REQUEST_CODE:
                    // Re-reads the stored number so the row switches to the bound state at once.
                    updateBindPhone();
                    break;
                // 健康档案
                case HEALTHY_FILE_REQUEST_CODE:
                    needsRefresh = true;
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (needsRefresh) {
            // The result must be set before super.onBackPressed finishes the activity, or the
            // caller would not receive it.
            setResult(-100, new Intent());
        }
        super.onBackPressed();
    }
}
