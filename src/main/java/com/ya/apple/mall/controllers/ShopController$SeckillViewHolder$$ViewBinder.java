/*
 * Binds a seckill product row to a SeckillViewHolder by looking up ten views under source and
 * casting each to its field type. These are the section header with its title and countdown, the
 * product and country images, and the text views for names and prices. No click listeners are set
 * here, because the holder installs its own on the item view when data is bound. unbind nulls all
 * ten fields.
 */
package com.ya.apple.mall.controllers;

import android.view.View;

import butterknife.ButterKnife;

import com.ya.apple.mall.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class ShopController$SeckillViewHolder$$ViewBinder<T extends com.ya.apple.mall.controllers.ShopController.SeckillViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_product_seckill_title, "field 'tvProductSeckillTitle'");
    target.tvProductSeckillTitle = finder.castView(view, R.id.tv_product_seckill_title, "field 'tvProductSeckillTitle'");
    // countdown_view is cast to the holder's CountdownView type, so a layout with another view
    // class at that id fails in castView.
    view = finder.findRequiredView(source, R.id.countdown_view, "field 'countdownView'");
    target.countdownView = finder.castView(view, R.id.countdown_view, "field 'countdownView'");
    view = finder.findRequiredView(source, R.id.iv_product_photo, "field 'ivProductPhoto'");
    target.ivProductPhoto = finder.castView(view, R.id.iv_product_photo, "field 'ivProductPhoto'");
    view = finder.findRequiredView(source, R.id.iv_country_photo, "field 'ivCountryPhoto'");
    target.ivCountryPhoto = finder.castView(view, R.id.iv_country_photo, "field 'ivCountryPhoto'");
    view = finder.findRequiredView(source, R.id.tv_country_name, "field 'tvCountryName'");
    target.tvCountryName = finder.castView(view, R.id.tv_country_name, "field 'tvCountryName'");
    view = finder.findRequiredView(source, R.id.tv_product_title, "field 'tvProductTitle'");
    target.tvProductTitle = finder.castView(view, R.id.tv_product_title, "field 'tvProductTitle'");
    view = finder.findRequiredView(source, R.id.tv_product_introduce, "field 'tvProductIntroduce'");
    target.tvProductIntroduce = finder.castView(view, R.id.tv_product_introduce, "field 'tvProductIntroduce'");
    view = finder.findRequiredView(source, R.id.tv_product_price, "field 'tvProductPrice'");
    target.tvProductPrice = finder.castView(view, R.id.tv_product_price, "field 'tvProductPrice'");
    // productOverduePrice is the market price, which the holder later draws struck through.
    view = finder.findRequiredView(source, R.id.product_overdue_price, "field 'productOverduePrice'");
    target.productOverduePrice = finder.castView(view, R.id.product_overdue_price, "field 'productOverduePrice'");
    // llSeckill is the header container, shown only on the first row while a countdown is running.
    view = finder.findRequiredView(source, R.id.ll_seckill, "field 'llSeckill'");
    target.llSeckill = finder.castView(view, R.id.ll_seckill, "field 'llSeckill'");
  }

  @Override
  public void unbind(T target) {
    target.tvProductSeckillTitle = null;
    target.countdownView = null;
    target.ivProductPhoto = null;
    target.ivCountryPhoto = null;
    target.tvCountryName = null;
    target.tvProductTitle = null;
    target.tvProductIntroduce = null;
    target.tvProductPrice = null;
    target.productOverduePrice = null;
    target.llSeckill = null;
  }
}
