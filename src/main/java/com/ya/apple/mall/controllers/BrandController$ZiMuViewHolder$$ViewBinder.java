/*
 * Binds the TextView that a ZiMuViewHolder fills with a group's LetterType, and nulls it in
 * unbind; a row inflated without the id all_brand_zimu_tv makes the lookup fail.
 */
package com.ya.apple.mall.controllers;

import android.view.View;

import butterknife.ButterKnife;

import com.ya.apple.mall.R;

public class BrandController$ZiMuViewHolder$$ViewBinder<T extends BrandController.ZiMuViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    target.allBrandZimuTv = finder.castView((View) finder.findRequiredView(source, R.id.all_brand_zimu_tv, "field 'allBrandZimuTv'"), R.id.all_brand_zimu_tv, "field 'allBrandZimuTv'");
  }

  @Override
  public void unbind(T target) {
    target.allBrandZimuTv = null;
  }
}
