/*
 * Wires a recommendation row holding two product slots: bind looks up the title header, the image,
 * name and price of both slots and the second slot's row by id, and routes clicks on both slot
 * rows to the holder's onClick. The first slot's row has no field, so it is looked up only for its
 * listener and unbind has nothing of it to clear.
 */
package com.ya.apple.mall.controllers;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ya.apple.mall.R;

public class MallController$MainRecommendHolder$$ViewBinder<T extends MallController.MainRecommendHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.noTabRecommendTitle = finder.castView((View) finder.findRequiredView(source, R.id.no_tab_recommend_title, "field 'noTabRecommendTitle'"), R.id.no_tab_recommend_title, "field 'noTabRecommendTitle'");
    target.mallRecommendTitle = finder.castView((View) finder.findRequiredView(source, R.id.mall_recommend_title, "field 'mallRecommendTitle'"), R.id.mall_recommend_title, "field 'mallRecommendTitle'");
    target.likeListSrcIv = finder.castView((View) finder.findRequiredView(source, R.id.like_list_src_iv, "field 'likeListSrcIv'"), R.id.like_list_src_iv, "field 'likeListSrcIv'");
    target.likeListNameTv = finder.castView((View) finder.findRequiredView(source, R.id.like_list_name_tv, "field 'likeListNameTv'"), R.id.like_list_name_tv, "field 'likeListNameTv'");
    target.likeListPriceTv = finder.castView((View) finder.findRequiredView(source, R.id.like_list_price_tv, "field 'likeListPriceTv'"), R.id.like_list_price_tv, "field 'likeListPriceTv'");
    target.likeListSrcIv2 = finder.castView((View) finder.findRequiredView(source, R.id.like_list_src_iv2, "field 'likeListSrcIv2'"), R.id.like_list_src_iv2, "field 'likeListSrcIv2'");
    target.likeListNameTv2 = finder.castView((View) finder.findRequiredView(source, R.id.like_list_name_tv2, "field 'likeListNameTv2'"), R.id.like_list_name_tv2, "field 'likeListNameTv2'");
    target.likeListPriceTv2 = finder.castView((View) finder.findRequiredView(source, R.id.like_list_price_tv2, "field 'likeListPriceTv2'"), R.id.like_list_price_tv2, "field 'likeListPriceTv2'");
    View view;
    // The second slot's row is both stored and given a listener, so the holder can show or hide
    // it.
    view = (View) finder.findRequiredView(source, R.id.like_ll2, "field 'likeLl2' and method 'onClick'");
    target.likeLl2 = finder.castView(view, R.id.like_ll2, "field 'likeLl2'");
    // Clicks are debounced, then passed to onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // like_ll is fetched only to attach the listener, so its description names just the method.
    view = (View) finder.findRequiredView(source, R.id.like_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears the nine stored views; the first slot's row was never stored.
    target.noTabRecommendTitle = null;
    target.mallRecommendTitle = null;
    target.likeListSrcIv = null;
    target.likeListNameTv = null;
    target.likeListPriceTv = null;
    target.likeListSrcIv2 = null;
    target.likeListNameTv2 = null;
    target.likeListPriceTv2 = null;
    target.likeLl2 = null;
  }
}
