/*
 * Binds a row that holds a like count, five circular avatar images, a "more" image and their
 * enclosing LinearLayout, storing each in the holder and clearing them on unbind. bind resolves
 * every id against source through the Finder and must succeed before the holder touches its
 * fields. unbind nulls the same eight fields, so the holder stops referencing the row's views.
 */
package com.ya.apple.mall.controllers;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ya.apple.mall.R;
import com.ya.apple.mall.views.imageview.CircleImageView;

public class ProductDetailController$ProductDetailLikeViewHolder$$ViewBinder<T extends com.ya.apple.mall.controllers.ProductDetailController.ProductDetailLikeViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.product_like_num_tv, "field 'productLikeNumTv'");
    target.productLikeNumTv = finder.<TextView>castView(view, R.id.product_like_num_tv, "field 'productLikeNumTv'");
    // The five avatar slots are separate fields with fixed ids, so the holder has exactly five of
    // them, and each must be a CircleImageView in the layout.
    view = finder.findRequiredView(source, R.id.product_detail_like_iv_1, "field 'productDetailLikeIv1'");
    target.productDetailLikeIv1 = finder.<CircleImageView>castView(view, R.id.product_detail_like_iv_1, "field 'productDetailLikeIv1'");
    view = finder.findRequiredView(source, R.id.product_detail_like_iv_2, "field 'productDetailLikeIv2'");
    target.productDetailLikeIv2 = finder.<CircleImageView>castView(view, R.id.product_detail_like_iv_2, "field 'productDetailLikeIv2'");
    view = finder.findRequiredView(source, R.id.product_detail_like_iv_3, "field 'productDetailLikeIv3'");
    target.productDetailLikeIv3 = finder.<CircleImageView>castView(view, R.id.product_detail_like_iv_3, "field 'productDetailLikeIv3'");
    view = finder.findRequiredView(source, R.id.product_detail_like_iv_4, "field 'productDetailLikeIv4'");
    target.productDetailLikeIv4 = finder.<CircleImageView>castView(view, R.id.product_detail_like_iv_4, "field 'productDetailLikeIv4'");
    view = finder.findRequiredView(source, R.id.product_detail_like_iv_5, "field 'productDetailLikeIv5'");
    target.productDetailLikeIv5 = finder.<CircleImageView>castView(view, R.id.product_detail_like_iv_5, "field 'productDetailLikeIv5'");
    // The more indicator is cast only to ImageView, so any ImageView subclass is accepted here,
    // unlike the avatar slots.
    view = finder.findRequiredView(source, R.id.product_detail_like_iv_more, "field 'productDetailLikeIvMore'");
    target.productDetailLikeIvMore = finder.<ImageView>castView(view, R.id.product_detail_like_iv_more, "field 'productDetailLikeIvMore'");
    view = finder.findRequiredView(source, R.id.product_detail_like_ll, "field 'productDetailLikeLl'");
    target.productDetailLikeLl = finder.<LinearLayout>castView(view, R.id.product_detail_like_ll, "field 'productDetailLikeLl'");
  }

  /**
   * Only writes nulls, so calling it on a holder that was never bound has no effect.
   */
  @Override public void unbind(T target) {
    target.productLikeNumTv = null;
    target.productDetailLikeIv1 = null;
    target.productDetailLikeIv2 = null;
    target.productDetailLikeIv3 = null;
    target.productDetailLikeIv4 = null;
    target.productDetailLikeIv5 = null;
    target.productDetailLikeIvMore = null;
    target.productDetailLikeLl = null;
  }
}
