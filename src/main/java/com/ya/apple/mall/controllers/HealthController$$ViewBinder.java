/*
 * Binds HealthController's single swepRefresh view from R.id.swep_refresh in the source and nulls
 * it on unbind; findRequiredView throws with the quoted field description when that id is missing.
 */
package com.ya.apple.mall.controllers;

import android.view.View;

import butterknife.ButterKnife;

import com.ya.apple.mall.R;
import com.ya.apple.mall.views.sweprefreshlayout.SireSweprefreshLayout;

public class HealthController$$ViewBinder<T extends HealthController> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.swepRefresh = (SireSweprefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.swep_refresh, "field 'swepRefresh'"), R.id.swep_refresh, "field 'swepRefresh'");
    }

    @Override
    public void unbind(T target) {
        target.swepRefresh = null;
    }
}
