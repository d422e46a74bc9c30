/*
 * Binds both product slots of a liked-items row, each with an image, name, price and old-price
 * view, to MineController.LikeListViewHolder. Both slot containers forward clicks to the same
 * onClick, which tells them apart by view id. like_ll2 is also kept as a field so bindData can
 * hide it when only one item exists.
 */
package com.ya.apple.mall.controllers;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ya.apple.mall.R;

public class MineController$LikeListViewHolder$$ViewBinder<T extends MineController.LikeListViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.like_list_src_iv, "field 'likeListSrcIv'");
    target.likeListSrcIv = finder.castView(view, R.id.like_list_src_iv, "field 'likeListSrcIv'");
    view = finder.findRequiredView(source, R.id.like_list_name_tv, "field 'likeListNameTv'");
    target.likeListNameTv = finder.castView(view, R.id.like_list_name_tv, "field 'likeListNameTv'");
    view = finder.findRequiredView(source, R.id.like_list_price_tv, "field 'likeListPriceTv'");
    target.likeListPriceTv = finder.castView(view, R.id.like_list_price_tv, "field 'likeListPriceTv'");
    view = finder.findRequiredView(source, R.id.like_list_old_price_tv, "field 'likeListOldPriceTv'");
    target.likeListOldPriceTv = finder.castView(view, R.id.like_list_old_price_tv, "field 'likeListOldPriceTv'");
    view = finder.findRequiredView(source, R.id.like_list_src_iv2, "field 'likeListSrcIv2'");
    target.likeListSrcIv2 = finder.castView(view, R.id.like_list_src_iv2, "field 'likeListSrcIv2'");
    view = finder.findRequiredView(source, R.id.like_list_name_tv2, "field 'likeListNameTv2'");
    target.likeListNameTv2 = finder.castView(view, R.id.like_list_name_tv2, "field 'likeListNameTv2'");
    view = finder.findRequiredView(source, R.id.like_list_price_tv2, "field 'likeListPriceTv2'");
    target.likeListPriceTv2 = finder.castView(view, R.id.like_list_price_tv2, "field 'likeListPriceTv2'");
    view = finder.findRequiredView(source, R.id.like_list_old_price_tv2, "field 'likeListOldPriceTv2'");
    target.likeListOldPriceTv2 = finder.castView(view, R.id.like_list_old_price_tv2, "field 'likeListOldPriceTv2'");
    // like_ll2 is stored because its visibility changes per row. Its debounced listener forwards
    // to onClick, which checks the list size before opening the second product.
    view = finder.findRequiredView(source, R.id.like_ll2, "field 'likeLl2' and method 'onClick'");
    target.likeLl2 = finder.castView(view, R.id.like_ll2, "field 'likeLl2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // like_ll is wired only for clicks and has no field, so unbind does not touch it and its
    // listener stays on the view.
    view = finder.findRequiredView(source, R.id.like_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears the nine stored fields; the click listeners set above are left in place.
   */
  @Override public void unbind(T target) {
    target.likeListSrcIv = null;
    target.likeListNameTv = null;
    target.likeListPriceTv = null;
    target.likeListOldPriceTv = null;
    target.likeListSrcIv2 = null;
    target.likeListNameTv2 = null;
    target.likeListPriceTv2 = null;
    target.likeListOldPriceTv2 = null;
    target.likeLl2 = null;
  }
}
