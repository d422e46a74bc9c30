/*
 * Binds an operation holder's banner image and its nested product list by id in bind and nulls
 * both in unbind; a missing id makes findRequiredView fail naming the quoted field.
 */
package com.ya.apple.mall.controllers;

import android.view.View;

import butterknife.ButterKnife;

import com.ya.apple.mall.R;

public class MallController$OperationViewHolder$$ViewBinder<T extends MallController.OperationViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.ivOperatePhoto = finder.castView((View) finder.findRequiredView(source, R.id.iv_operate_photo, "field 'ivOperatePhoto'"), R.id.iv_operate_photo, "field 'ivOperatePhoto'");
    target.recyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.ivOperatePhoto = null;
    target.recyclerView = null;
  }
}
