/*
 * Looks up twelve child views of a product-detail row by resource id, stores them in the holder's
 * fields, and clears them again on unbind. bind and unbind work as a pair on the same target. bind
 * must run on a view tree that contains every listed id before the holder reads its fields. unbind
 * sets exactly the fields bind assigned back to null.
 */
package com.ya.apple.mall.controllers;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ya.apple.mall.R;
import com.ya.apple.mall.views.countdownview.CountdownView;

/**
 * Typed to the holder class so each line writes straight to its fields, which therefore cannot be
 * private.
 */
public class ProductDetailController$ProductDetailDescViewHolder$$ViewBinder<T extends com.ya.apple.mall.controllers.ProductDetailController.ProductDetailDescViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The Finder decides how source is searched. The quoted description only names the field in the
   * error raised when an id is absent or a view has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id throws at that step and leaves every later field unset, so the layout for this
    // holder needs all twelve ids.
    view = finder.findRequiredView(source, R.id.product_detail_name_tv, "field 'productDetailNameTv'");
    target.productDetailNameTv = finder.<TextView>castView(view, R.id.product_detail_name_tv, "field 'productDetailNameTv'");
    view = finder.findRequiredView(source, R.id.product_detail_yaApple_price_tv, "field 'productDetailYaApplePriceTv'");
    target.productDetailYaApplePriceTv = finder.<TextView>castView(view, R.id.product_detail_yaApple_price_tv, "field 'productDetailYaApplePriceTv'");
    view = finder.findRequiredView(source, R.id.product_detail_markPrice_tv, "field 'productDetailMarkPriceTv'");
    target.productDetailMarkPriceTv = finder.<TextView>castView(view, R.id.product_detail_markPrice_tv, "field 'productDetailMarkPriceTv'");
    // The country and maohao views are cast to ImageView and the rest to TextView, so changing one
    // of these widgets' class in the layout fails at castView.
    view = finder.findRequiredView(source, R.id.product_detail_country_iv, "field 'productDetailCountryIv'");
    target.productDetailCountryIv = finder.<ImageView>castView(view, R.id.product_detail_country_iv, "field 'productDetailCountryIv'");
    view = finder.findRequiredView(source, R.id.product_detail_maohao, "field 'product_detail_maohao'");
    target.product_detail_maohao = finder.<ImageView>castView(view, R.id.product_detail_maohao, "field 'product_detail_maohao'");
    view = finder.findRequiredView(source, R.id.product_detail_discount_tv, "field 'productDetailDiscountTv'");
    target.productDetailDiscountTv = finder.<TextView>castView(view, R.id.product_detail_discount_tv, "field 'productDetailDiscountTv'");
    view = finder.findRequiredView(source, R.id.product_detail_yaapple_tax_tv, "field 'productDetailTaxTv'");
    target.productDetailTaxTv = finder.<TextView>castView(view, R.id.product_detail_yaapple_tax_tv, "field 'productDetailTaxTv'");
    view = finder.findRequiredView(source, R.id.product_detail_yaapple_tax_tv_desc, "field 'productDetailTaxTvDesc'");
    target.productDetailTaxTvDesc = finder.<TextView>castView(view, R.id.product_detail_yaapple_tax_tv_desc, "field 'productDetailTaxTvDesc'");
    view = finder.findRequiredView(source, R.id.product_detail_desc_tv, "field 'productDetailDescTv'");
    target.productDetailDescTv = finder.<TextView>castView(view, R.id.product_detail_desc_tv, "field 'productDetailDescTv'");
    view = finder.findRequiredView(source, R.id.product_detail_sale_tv, "field 'productDetailSaleTv'");
    target.productDetailSaleTv = finder.<TextView>castView(view, R.id.product_detail_sale_tv, "field 'productDetailSaleTv'");
    // Cast to the app's own CountdownView, so the layout must use that class at this id.
    view = finder.findRequiredView(source, R.id.countdown_view, "field 'countdownView'");
    target.countdownView = finder.<CountdownView>castView(view, R.id.countdown_view, "field 'countdownView'");
    view = finder.findRequiredView(source, R.id.product_detail_miaosha_desc_tv, "field 'product_detail_miaosha_desc_tv'");
    target.product_detail_miaosha_desc_tv = finder.<TextView>castView(view, R.id.product_detail_miaosha_desc_tv, "field 'product_detail_miaosha_desc_tv'");
  }

  /**
   * Nulls the same twelve fields in bind's order; it only drops the holder's references and leaves
   * the views untouched.
   */
  @Override public void unbind(T target) {
    target.productDetailNameTv = null;
    target.productDetailYaApplePriceTv = null;
    target.productDetailMarkPriceTv = null;
    target.productDetailCountryIv = null;
    target.product_detail_maohao = null;
    target.productDetailDiscountTv = null;
    target.productDetailTaxTv = null;
    target.productDetailTaxTvDesc = null;
    target.productDetailDescTv = null;
    target.productDetailSaleTv = null;
    target.countdownView = null;
    target.product_detail_miaosha_desc_tv = null;
  }
}
