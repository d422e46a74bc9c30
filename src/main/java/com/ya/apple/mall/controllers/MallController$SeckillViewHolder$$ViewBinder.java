/*
 * Wires the flash-sale card: bind looks up its title, countdown, photos, country, product texts,
 * prices, sales count, nested item list and ripple container by id and stores each in the holder's
 * fields. The clickable card row is stored as well and forwards debounced clicks to the holder's
 * onClick. unbind nulls all fourteen fields.
 */
package com.ya.apple.mall.controllers;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ya.apple.mall.R;

public class MallController$SeckillViewHolder$$ViewBinder<T extends MallController.SeckillViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each findRequiredView fails with the quoted field description when the layout lacks the id,
    // and castView casts to the field's declared type, such as CountdownView for the countdown.
    target.tvProductSeckillTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_product_seckill_title, "field 'tvProductSeckillTitle'"), R.id.tv_product_seckill_title, "field 'tvProductSeckillTitle'");
    target.countdownView = finder.castView((View) finder.findRequiredView(source, R.id.countdown_view, "field 'countdownView'"), R.id.countdown_view, "field 'countdownView'");
    View view;
    // The card row is looked up once and used both for the field and for the listener.
    view = (View) finder.findRequiredView(source, R.id.ll_seckill, "field 'llSeckill' and method 'onClick'");
    target.llSeckill = finder.castView(view, R.id.ll_seckill, "field 'llSeckill'");
    // Debouncing collapses quick repeated taps before onClick, which opens the product at the
    // index kept in the holder's item view tag.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining views are bound after the listener; each lookup is independent, so their order
    // does not change the result.
    target.ivProductPhoto = finder.castView((View) finder.findRequiredView(source, R.id.iv_product_photo, "field 'ivProductPhoto'"), R.id.iv_product_photo, "field 'ivProductPhoto'");
    target.ivProductSold = finder.castView((View) finder.findRequiredView(source, R.id.iv_product_sold, "field 'ivProductSold'"), R.id.iv_product_sold, "field 'ivProductSold'");
    target.ivCountryPhoto = finder.castView((View) finder.findRequiredView(source, R.id.iv_country_photo, "field 'ivCountryPhoto'"), R.id.iv_country_photo, "field 'ivCountryPhoto'");
    target.tvCountryName = finder.castView((View) finder.findRequiredView(source, R.id.tv_country_name, "field 'tvCountryName'"), R.id.tv_country_name, "field 'tvCountryName'");
    target.tvProductTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_product_title, "field 'tvProductTitle'"), R.id.tv_product_title, "field 'tvProductTitle'");
    target.tvProductIntroduce = finder.castView((View) finder.findRequiredView(source, R.id.tv_product_introduce, "field 'tvProductIntroduce'"), R.id.tv_product_introduce, "field 'tvProductIntroduce'");
    target.tvProductPrice = finder.castView((View) finder.findRequiredView(source, R.id.tv_product_price, "field 'tvProductPrice'"), R.id.tv_product_price, "field 'tvProductPrice'");
    target.productOverduePrice = finder.castView((View) finder.findRequiredView(source, R.id.product_overdue_price, "field 'productOverduePrice'"), R.id.product_overdue_price, "field 'productOverduePrice'");
    target.productBuyNumber = finder.castView((View) finder.findRequiredView(source, R.id.product_buy_number, "field 'productBuyNumber'"), R.id.product_buy_number, "field 'productBuyNumber'");
    // The nested list and ripple view are bound last; the holder sets the list's height and
    // adapter on each of its own binds.
    target.recyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
    target.rect = finder.castView((View) finder.findRequiredView(source, R.id.rect, "field 'rect'"), R.id.rect, "field 'rect'");
  }

  @Override
  public void unbind(T target) {
    // Clears every stored view, including the card row that carries the listener.
    target.tvProductSeckillTitle = null;
    target.countdownView = null;
    target.llSeckill = null;
    target.ivProductPhoto = null;
    target.ivProductSold = null;
    target.ivCountryPhoto = null;
    target.tvCountryName = null;
    target.tvProductTitle = null;
    target.tvProductIntroduce = null;
    target.tvProductPrice = null;
    target.productOverduePrice = null;
    target.productBuyNumber = null;
    target.recyclerView = null;
    target.rect = null;
  }
}
