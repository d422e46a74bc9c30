/*
 * Binds the problems holder's nested recyclerView and wires the tv_browse_more view to onCick
 * through a debouncing listener, which drops taps that come too close together. That view gets
 * only the listener and no field, so unbind clears recyclerView alone and leaves the listener
 * attached to the view.
 */
package com.ya.apple.mall.controllers;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ya.apple.mall.R;
import com.ya.apple.mall.views.recyclerview.SireRecyclerView;

public class HealthController$HealthProblemsViewHolder$$ViewBinder<T extends HealthController.HealthProblemsViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws when the id is absent, and castView throws when the view is not
        // a SireRecyclerView.
        target.recyclerView = (SireRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
        ((View) finder.findRequiredView(source, R.id.tv_browse_more, "method 'onCick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onCick(clickedView);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.recyclerView = null;
    }
}
