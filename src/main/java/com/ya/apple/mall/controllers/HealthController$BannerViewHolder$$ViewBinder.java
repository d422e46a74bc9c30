/*
 * Binds BannerViewHolder's flRollViewContainer to R.id.fl_roll_view_container in the holder's item
 * view and clears it on unbind; a missing id or a view of another type fails with the quoted field
 * description.
 */
package com.ya.apple.mall.controllers;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.ya.apple.mall.R;

public class HealthController$BannerViewHolder$$ViewBinder<T extends HealthController.BannerViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.flRollViewContainer = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_roll_view_container, "field 'flRollViewContainer'"), R.id.fl_roll_view_container, "field 'flRollViewContainer'");
    }

    @Override
    public void unbind(T target) {
        target.flRollViewContainer = null;
    }
}
