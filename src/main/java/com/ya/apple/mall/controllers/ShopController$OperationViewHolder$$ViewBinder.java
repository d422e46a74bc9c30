/*
 * Binds an ad row to an OperationViewHolder: the ad image, the title text, and the title bar
 * container that the holder shows only for a group's first ad. The text id is shared with the
 * seckill layout and is resolved within this row's own source. unbind clears all three fields.
 */
package com.ya.apple.mall.controllers;

import android.view.View;

import butterknife.ButterKnife;

import com.ya.apple.mall.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class ShopController$OperationViewHolder$$ViewBinder<T extends com.ya.apple.mall.controllers.ShopController.OperationViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_operate_photo, "field 'ivOperatePhoto'");
    target.ivOperatePhoto = finder.castView(view, R.id.iv_operate_photo, "field 'ivOperatePhoto'");
    view = finder.findRequiredView(source, R.id.tv_product_seckill_title, "field 'tvProductSeckillTitle'");
    target.tvProductSeckillTitle = finder.castView(view, R.id.tv_product_seckill_title, "field 'tvProductSeckillTitle'");
    view = finder.findRequiredView(source, R.id.ll_title, "field 'llTitle'");
    target.llTitle = finder.castView(view, R.id.ll_title, "field 'llTitle'");
  }

  @Override
  public void unbind(T target) {
    target.ivOperatePhoto = null;
    target.tvProductSeckillTitle = null;
    target.llTitle = null;
  }
}
