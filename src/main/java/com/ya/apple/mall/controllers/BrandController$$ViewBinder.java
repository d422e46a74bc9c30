/*
 * Attaches BrandController's four view fields to views found in source by resource id, and clears
 * them in unbind. findRequiredView fails when an id is absent, and the quoted field name is the
 * label used in that failure. castView converts each View to the declared type of its field.
 */
package com.ya.apple.mall.controllers;

import android.view.View;

import butterknife.ButterKnife;

import com.ya.apple.mall.R;

public class BrandController$$ViewBinder<T extends BrandController> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    target.recyclerView = finder.castView((View) finder.findRequiredView(source, R.id.all_brand_recyclerview, "field 'recyclerView'"), R.id.all_brand_recyclerview, "field 'recyclerView'");
    target.schoolFriendDialog = finder.castView((View) finder.findRequiredView(source, R.id.school_friend_dialog, "field 'schoolFriendDialog'"), R.id.school_friend_dialog, "field 'schoolFriendDialog'");
    target.allBrandZimuBar = finder.castView((View) finder.findRequiredView(source, R.id.all_brand_zimu_bar, "field 'allBrandZimuBar'"), R.id.all_brand_zimu_bar, "field 'allBrandZimuBar'");
    target.allBrandTabs = finder.castView((View) finder.findRequiredView(source, R.id.all_brand_tabs, "field 'allBrandTabs'"), R.id.all_brand_tabs, "field 'allBrandTabs'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every field keeps the controller from holding views after they are released.
    target.recyclerView = null;
    target.schoolFriendDialog = null;
    target.allBrandZimuBar = null;
    target.allBrandTabs = null;
  }
}
