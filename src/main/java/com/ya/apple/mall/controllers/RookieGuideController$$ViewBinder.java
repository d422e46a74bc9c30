/*
 * Binds the guide screen's pager, start button and dot row to the controller's fields, and routes
 * button taps to the controller's onClick.
 */
package com.ya.apple.mall.controllers;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ya.apple.mall.R;

public class RookieGuideController$$ViewBinder<T extends RookieGuideController> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.rookieGuideViewpager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.rookie_guide_viewpager, "field 'rookieGuideViewpager'"), R.id.rookie_guide_viewpager, "field 'rookieGuideViewpager'");
        // The button view is looked up once and used both for the field and for the click
        // listener.
        View view = (View) finder.findRequiredView(source, R.id.rookie_guide_bt, "field 'rookieGuideBt' and method 'onClick'");
        target.rookieGuideBt = (Button) finder.castView(view, R.id.rookie_guide_bt, "field 'rookieGuideBt'");
        // The debouncing listener ignores taps that come after a handled tap until the main thread
        // has reset it, so a quick double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.rookieGuidePointLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.rookie_guide_point_ll, "field 'rookieGuidePointLl'"), R.id.rookie_guide_point_ll, "field 'rookieGuidePointLl'");
    }

    @Override
    public void unbind(T target) {
        // Unbind only clears the fields; the listener set on the button stays attached.
        target.rookieGuideViewpager = null;
        target.rookieGuideBt = null;
        target.rookieGuidePointLl = null;
    }
}
