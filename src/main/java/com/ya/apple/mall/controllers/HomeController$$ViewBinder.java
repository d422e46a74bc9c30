/*
 * Connects three views in a HomeController to its fields by resource id on bind, and clears those
 * fields again on unbind.
 */
package com.ya.apple.mall.controllers;

import butterknife.ButterKnife;

import com.ya.apple.mall.R;

public class HomeController$$ViewBinder<T extends HomeController> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails when the id is absent from source; the quoted field name is used
        // only in that failure message.
        target.vpPageContainer = finder.castView(finder.findRequiredView(source, R.id.vp_page_container, "field 'vpPageContainer'"), R.id.vp_page_container, "field 'vpPageContainer'");
        target.tablayout = finder.castView(finder.findRequiredView(source, R.id.tablayout, "field 'tablayout'"), R.id.tablayout, "field 'tablayout'");
        target.searchBar = finder.castView(finder.findRequiredView(source, R.id.search_bar, "field 'searchBar'"), R.id.search_bar, "field 'searchBar'");
    }

    @Override public void unbind(T target) {
        // Nulling the fields drops the controller's references to the views once they are unbound.
        target.vpPageContainer = null;
        target.tablayout = null;
        target.searchBar = null;
    }
}
