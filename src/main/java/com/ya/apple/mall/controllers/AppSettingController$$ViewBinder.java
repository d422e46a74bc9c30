/*
 * Connects the settings screen's views to AppSettingController. bind finds each view by resource
 * id in source, stores five of them in the controller's fields, and gives ten views a debounced
 * click listener. Every listener calls the controller's single onClick, which tells the views
 * apart by id. unbind clears only the five fields. findRequiredView throws when an id is missing
 * from the inflated layout, so the layout must contain every id listed here.
 */
package com.ya.apple.mall.controllers;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ya.apple.mall.R;

public class AppSettingController$$ViewBinder<T extends AppSettingController> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string goes into the error raised if the view is missing, naming the
        // field and the method that need it.
        view = (View) finder.findRequiredView(source, R.id.app_setting_bind_phone_rl, "field 'appSettingBindPhoneRl' and method 'onClick'");
        // castView checks the widget type against the field, so a layout with another widget under
        // this id fails here at bind time rather than later.
        target.appSettingBindPhoneRl = (RelativeLayout) finder.castView(view, R.id.app_setting_bind_phone_rl, "field 'appSettingBindPhoneRl'");
        // DebouncingOnClickListener ignores a second click that arrives before the first has been
        // handled, so a quick double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // These three views are only stored in fields; they get no click listener.
        target.appSettingBindPhoneDescTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.app_setting_bind_phone_desc_tv, "field 'appSettingBindPhoneDescTv'"), R.id.app_setting_bind_phone_desc_tv, "field 'appSettingBindPhoneDescTv'");
        target.appSettingBindPhoneFlag = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.app_setting_bind_phone_flag, "field 'appSettingBindPhoneFlag'"), R.id.app_setting_bind_phone_flag, "field 'appSettingBindPhoneFlag'");
        target.appSettingClearCacheSizeTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.app_setting_clear_cache_size_tv, "field 'appSettingClearCacheSizeTv'"), R.id.app_setting_clear_cache_size_tv, "field 'appSettingClearCacheSizeTv'");
        target.appSettingVersionDescTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.app_setting_version_desc_tv, "field 'appSettingVersionDescTv'"), R.id.app_setting_version_desc_tv, "field 'appSettingVersionDescTv'");
        // From here on each view only gets a listener; the local view is reused and no field keeps
        // these views.
        view = (View) finder.findRequiredView(source, R.id.app_setting_clear_cache_rl, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.app_setting_dropout_tv, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.app_setting_healthy_file_rl, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Taps here feed the controller's clickCount, where every third tap shows a build-info
        // toast.
        view = (View) finder.findRequiredView(source, R.id.user_set_img, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.app_setting_address_rl, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.app_setting_shopping_desc_rl, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.app_setting_onlion_customer_rl, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.app_setting_phone_customer_rl, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.app_setting_about_we_rl, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the listeners set in bind stay on their views and keep a
        // reference to target for as long as those views exist.
        target.appSettingBindPhoneRl = null;
        target.appSettingBindPhoneDescTv = null;
        target.appSettingBindPhoneFlag = null;
        target.appSettingClearCacheSizeTv = null;
        target.appSettingVersionDescTv = null;
    }
}
