/*
 * Binds the seven views of one product row to the fields of a
 * ShopProductController.ProductViewHolder and clears them on unbind. Each view is looked up by id
 * in the row layout and cast to the field's type. findRequiredView fails when an id is absent, so
 * the row layout must contain all seven ids. bindData in the holder writes into these fields, so
 * bind must run before any data is shown.
 */
package com.ya.apple.mall.controllers;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ya.apple.mall.R;

/**
 * T can be ProductViewHolder or a subclass of it, so one binder serves both.
 */
public class ShopProductController$ProductViewHolder$$ViewBinder<T extends ShopProductController.ProductViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.ivProductPhoto = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_product_photo, "field 'ivProductPhoto'"), R.id.iv_product_photo, "field 'ivProductPhoto'");
    target.tvProductType = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_product_type, "field 'tvProductType'"), R.id.tv_product_type, "field 'tvProductType'");
    target.ivCountryPhoto = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_country_photo, "field 'ivCountryPhoto'"), R.id.iv_country_photo, "field 'ivCountryPhoto'");
    target.tvProductTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_product_title, "field 'tvProductTitle'"), R.id.tv_product_title, "field 'tvProductTitle'");
    target.tvProductIntroduce = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_product_introduce, "field 'tvProductIntroduce'"), R.id.tv_product_introduce, "field 'tvProductIntroduce'");
    target.tvProductPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_product_price, "field 'tvProductPrice'"), R.id.tv_product_price, "field 'tvProductPrice'");
    // The field and id spellings must match the holder's declarations exactly.
    target.tvPrivceDiscount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_privce_discount, "field 'tvPrivceDiscount'"), R.id.tv_privce_discount, "field 'tvPrivceDiscount'");
  }

  @Override
  public void unbind(T target) {
    // Every field set in bind is set to null here, so no row view stays referenced after unbind.
    target.ivProductPhoto = null;
    target.tvProductType = null;
    target.ivCountryPhoto = null;
    target.tvProductTitle = null;
    target.tvProductIntroduce = null;
    target.tvProductPrice = null;
    target.tvPrivceDiscount = null;
  }
}
