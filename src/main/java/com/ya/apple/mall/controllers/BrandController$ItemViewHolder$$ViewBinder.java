/*
 * Binds an ItemViewHolder's nested SireRecyclerView by the id all_brand_recyclerview_item and
 * nulls it on unbind; a row inflated without that id makes the lookup fail.
 */
package com.ya.apple.mall.controllers;

import android.view.View;

import butterknife.ButterKnife;

import com.ya.apple.mall.R;

public class BrandController$ItemViewHolder$$ViewBinder<T extends BrandController.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    target.allBrandRecyclerview = finder.castView((View) finder.findRequiredView(source, R.id.all_brand_recyclerview_item, "field 'allBrandRecyclerview'"), R.id.all_brand_recyclerview_item, "field 'allBrandRecyclerview'");
  }

  @Override
  public void unbind(T target) {
    target.allBrandRecyclerview = null;
  }
}
