/*
 * Binds the tab strip and the pager of a ShopMainController to views in its inflated layout, and
 * clears both references on unbind. findRequiredView fails when an id is missing, so both ids must
 * exist in the layout.
 */
package com.ya.apple.mall.controllers;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ya.apple.mall.R;

public class ShopMainController$$ViewBinder<T extends ShopMainController> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.viewpagertab = (SmartTabLayout) finder.castView((View) finder.findRequiredView(source, R.id.viewpagertab, "field 'viewpagertab'"), R.id.viewpagertab, "field 'viewpagertab'");
    target.viewpager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'"), R.id.viewpager, "field 'viewpager'");
  }

  @Override
  public void unbind(T target) {
    // Setting the fields to null drops the view references once the view is gone.
    target.viewpagertab = null;
    target.viewpager = null;
  }
}
