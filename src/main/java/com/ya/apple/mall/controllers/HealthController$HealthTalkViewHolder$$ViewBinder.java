/*
 * Binds the five views of a talk row and sends taps on the photo and the browse-old-talk text to
 * onCick through debouncing listeners. Views that are both a field and a click target are looked
 * up once, then cast for the field and given the listener on the same instance. unbind clears the
 * fields but leaves the listeners on the views, and those listeners keep a reference to target.
 */
package com.ya.apple.mall.controllers;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ya.apple.mall.R;

public class HealthController$HealthTalkViewHolder$$ViewBinder<T extends HealthController.HealthTalkViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.tvTalkTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_talk_title, "field 'tvTalkTitle'"), R.id.tv_talk_title, "field 'tvTalkTitle'");
        // One lookup serves both the field and the listener, and the description names both uses
        // so a missing view reports each of them.
        View view = (View) finder.findRequiredView(source, R.id.iv_talk_photo, "field 'ivTalkPhoto' and method 'onCick'");
        target.ivTalkPhoto = (ImageView) finder.castView(view, R.id.iv_talk_photo, "field 'ivTalkPhoto'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onCick(clickedView);
            }
        });
        target.tvTalkDescription = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_talk_description, "field 'tvTalkDescription'"), R.id.tv_talk_description, "field 'tvTalkDescription'");
        // Same pattern as the photo: the browse link is stored as a field and is also a click
        // target.
        View view1 = (View) finder.findRequiredView(source, R.id.tv_browse_old_talk, "field 'tvBrowseOldTalk' and method 'onCick'");
        target.tvBrowseOldTalk = (TextView) finder.castView(view1, R.id.tv_browse_old_talk, "field 'tvBrowseOldTalk'");
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onCick(clickedView);
            }
        });
        target.llTitle = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_title, "field 'llTitle'"), R.id.ll_title, "field 'llTitle'");
    }

    @Override
    public void unbind(T target) {
        // Only field references are cleared here.
        target.tvTalkTitle = null;
        target.ivTalkPhoto = null;
        target.tvTalkDescription = null;
        target.tvBrowseOldTalk = null;
        target.llTitle = null;
    }
}
