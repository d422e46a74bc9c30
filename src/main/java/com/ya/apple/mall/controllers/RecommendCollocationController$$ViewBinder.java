/*
 * Looks up the recycler view in the controller's layout and stores it in sireRecyclerview on bind,
 * and clears that field on unbind.
 */
package com.ya.apple.mall.controllers;

import android.view.View;

import butterknife.ButterKnife;

import com.ya.apple.mall.R;
import com.ya.apple.mall.views.recyclerview.SireRecyclerView;

public class RecommendCollocationController$$ViewBinder<T extends RecommendCollocationController> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails with an error naming the field if the id is absent, and castView
        // fails if the view is not a SireRecyclerView.
        target.sireRecyclerview = (SireRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.sire_recyclerview, "field 'sireRecyclerview'"), R.id.sire_recyclerview, "field 'sireRecyclerview'");
    }

    @Override
    public void unbind(T target) {
        target.sireRecyclerview = null;
    }
}
