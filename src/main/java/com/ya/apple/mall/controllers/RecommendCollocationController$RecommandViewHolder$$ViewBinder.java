/*
 * Connects the eleven views of one recommended-bundle row to the fields of a RecommandViewHolder,
 * and clears them again on unbind. bind has to run before the holder's bindData, which writes to
 * every one of these fields. The string passed with each lookup names the field, so a failed
 * lookup reports which field could not be bound.
 */
package com.ya.apple.mall.controllers;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ya.apple.mall.R;

public class RecommendCollocationController$RecommandViewHolder$$ViewBinder<T extends RecommendCollocationController.RecommandViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Title and description of the bundle. Each lookup is required: a missing id or a view of
        // the wrong type stops binding with an error instead of leaving the field null.
        target.tvRecommandTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_recommand_title, "field 'tvRecommandTitle'"), R.id.tv_recommand_title, "field 'tvRecommandTitle'");
        target.tvRecommandDescription = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_recommand_description, "field 'tvRecommandDescription'"), R.id.tv_recommand_description, "field 'tvRecommandDescription'");
        // Photo, name and price views for the first product of the bundle.
        target.ivProductOnePhone = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_product_one_phone, "field 'ivProductOnePhone'"), R.id.iv_product_one_phone, "field 'ivProductOnePhone'");
        target.tvProductOneTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_product_one_title, "field 'tvProductOneTitle'"), R.id.tv_product_one_title, "field 'tvProductOneTitle'");
        target.tvProductOnePrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_product_one_price, "field 'tvProductOnePrice'"), R.id.tv_product_one_price, "field 'tvProductOnePrice'");
        // The same three views for the second product.
        target.ivProductTwoPhoto = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_product_two_photo, "field 'ivProductTwoPhoto'"), R.id.iv_product_two_photo, "field 'ivProductTwoPhoto'");
        target.tvProductTwoTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_product_two_title, "field 'tvProductTwoTitle'"), R.id.tv_product_two_title, "field 'tvProductTwoTitle'");
        target.tvProductTwoPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_product_two_price, "field 'tvProductTwoPrice'"), R.id.tv_product_two_price, "field 'tvProductTwoPrice'");
        // Bundle total and market total, followed by the add-to-cart button, whose click listener
        // is attached later in bindData.
        target.tvYaPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_ya_price, "field 'tvYaPrice'"), R.id.tv_ya_price, "field 'tvYaPrice'");
        target.tvMarketPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_market_price, "field 'tvMarketPrice'"), R.id.tv_market_price, "field 'tvMarketPrice'");
        target.tvAddToCart = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_add_to_cart, "field 'tvAddToCart'"), R.id.tv_add_to_cart, "field 'tvAddToCart'");
    }

    @Override
    public void unbind(T target) {
        // Drops the holder's references to the row's views; bind has to run again before bindData
        // can use these fields.
        target.tvRecommandTitle = null;
        target.tvRecommandDescription = null;
        target.ivProductOnePhone = null;
        target.tvProductOneTitle = null;
        target.tvProductOnePrice = null;
        target.ivProductTwoPhoto = null;
        target.tvProductTwoTitle = null;
        target.tvProductTwoPrice = null;
        target.tvYaPrice = null;
        target.tvMarketPrice = null;
        target.tvAddToCart = null;
    }
}
