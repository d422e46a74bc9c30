/*
 * Binds the view with id sire_recyclerview as the SireSweprefreshLayout field of a
 * ShopProductController, and clears it on unbind. ShopProductController later asks this layout for
 * its recycler view.
 */
package com.ya.apple.mall.controllers;

import android.view.View;

import butterknife.ButterKnife;

import com.ya.apple.mall.R;
import com.ya.apple.mall.views.sweprefreshlayout.SireSweprefreshLayout;

public class ShopProductController$$ViewBinder<T extends ShopProductController> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.swepRefresh = (SireSweprefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.sire_recyclerview, "field 'swepRefresh'"), R.id.sire_recyclerview, "field 'swepRefresh'");
  }

  @Override
  public void unbind(T target) {
    // Dropping the reference lets the view be freed once it is gone.
    target.swepRefresh = null;
  }
}
