/*
 * Binds a ProductDetailCommentViewHolder to the views of one comment entry. bind looks up the
 * comment count, author picture, name, join-day text, body text, five comment images, two image
 * rows and the title container, and stores each in its field. Each of the five images also gets a
 * debounced listener that calls the holder's onClick. unbind nulls all thirteen fields. Every id
 * must be present in the row layout, or bind fails at the first missing one.
 */
package com.ya.apple.mall.controllers;

import android.view.View;

import butterknife.ButterKnife;

import com.ya.apple.mall.R;

public class ProductDetailController$ProductDetailCommentViewHolder$$ViewBinder<T extends com.ya.apple.mall.controllers.ProductDetailController.ProductDetailCommentViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The count view is looked up first, but the order of lookups does not matter here. Each
    // lookup depends only on source and its own id.
    view = finder.findRequiredView(source, R.id.product_comment_num_tv, "field 'productCommentNumTv'");
    target.productCommentNumTv = finder.castView(view, R.id.product_comment_num_tv, "field 'productCommentNumTv'");
    // The author's picture, name, join-day and description views are stored only, with no
    // listeners attached.
    view = finder.findRequiredView(source, R.id.product_detail_comment_item_headportrait_iv, "field 'productDetailCommentItemHeadportraitIv'");
    target.productDetailCommentItemHeadportraitIv = finder.castView(view, R.id.product_detail_comment_item_headportrait_iv, "field 'productDetailCommentItemHeadportraitIv'");
    view = finder.findRequiredView(source, R.id.product_detail_comment_item_name_tv, "field 'productDetailCommentItemNameTv'");
    target.productDetailCommentItemNameTv = finder.castView(view, R.id.product_detail_comment_item_name_tv, "field 'productDetailCommentItemNameTv'");
    view = finder.findRequiredView(source, R.id.product_detail_comment_item_joinday_tv, "field 'productDetailCommentItemJoindayTv'");
    target.productDetailCommentItemJoindayTv = finder.castView(view, R.id.product_detail_comment_item_joinday_tv, "field 'productDetailCommentItemJoindayTv'");
    view = finder.findRequiredView(source, R.id.product_detail_comment_item_desc_tv, "field 'productDetailCommentItemDescTv'");
    target.productDetailCommentItemDescTv = finder.castView(view, R.id.product_detail_comment_item_desc_tv, "field 'productDetailCommentItemDescTv'");
    // Image 0 is the first of five image slots, numbered 0 to 4. Each slot gets a field and a
    // listener in the same way.
    view = finder.findRequiredView(source, R.id.product_detail_comment_item_iv_0, "field 'productDetailCommentItemIv0' and method 'onClick'");
    target.productDetailCommentItemIv0 = finder.castView(view, R.id.product_detail_comment_item_iv_0, "field 'productDetailCommentItemIv0'");
    // Each image slot has its own debounced listener. A tap on one image does not block taps on
    // another.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          // All five images call the same onClick. The holder must use the id of v to work out
          // which slot, 0 to 4, was tapped.
          target.onClick(v);
        }
      });
    // Slot 1 repeats the pattern of slot 0 with its own id.
    view = finder.findRequiredView(source, R.id.product_detail_comment_item_iv_1, "field 'productDetailCommentItemIv1' and method 'onClick'");
    target.productDetailCommentItemIv1 = finder.castView(view, R.id.product_detail_comment_item_iv_1, "field 'productDetailCommentItemIv1'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    // Slot 2 repeats the pattern with its own id. Adding a sixth slot would need another such
    // lookup and a matching line in unbind.
    view = finder.findRequiredView(source, R.id.product_detail_comment_item_iv_2, "field 'productDetailCommentItemIv2' and method 'onClick'");
    target.productDetailCommentItemIv2 = finder.castView(view, R.id.product_detail_comment_item_iv_2, "field 'productDetailCommentItemIv2'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.product_detail_comment_item_iv_3, "field 'productDetailCommentItemIv3' and method 'onClick'");
    target.productDetailCommentItemIv3 = finder.castView(view, R.id.product_detail_comment_item_iv_3, "field 'productDetailCommentItemIv3'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.product_detail_comment_item_iv_4, "field 'productDetailCommentItemIv4' and method 'onClick'");
    target.productDetailCommentItemIv4 = finder.castView(view, R.id.product_detail_comment_item_iv_4, "field 'productDetailCommentItemIv4'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    // The two row containers for the images are stored without listeners. Clicks are taken only on
    // the images themselves.
    view = finder.findRequiredView(source, R.id.product_detail_comment_item_iv_ll_0, "field 'productDetailCommentItemIvLl0'");
    target.productDetailCommentItemIvLl0 = finder.castView(view, R.id.product_detail_comment_item_iv_ll_0, "field 'productDetailCommentItemIvLl0'");
    view = finder.findRequiredView(source, R.id.product_detail_comment_item_iv_ll_1, "field 'productDetailCommentItemIvLl1'");
    target.productDetailCommentItemIvLl1 = finder.castView(view, R.id.product_detail_comment_item_iv_ll_1, "field 'productDetailCommentItemIvLl1'");
    // The title container is stored as a field only. This holder does not make it clickable.
    view = finder.findRequiredView(source, R.id.product_detail_comment_title_ll, "field 'product_detail_comment_title_ll'");
    target.product_detail_comment_title_ll = finder.castView(view, R.id.product_detail_comment_title_ll, "field 'product_detail_comment_title_ll'");
  }

  /**
   * Every field set in bind is cleared here. The five image listeners stay attached and still
   * refer to this holder.
   */
  @Override public void unbind(T target) {
    target.productCommentNumTv = null;
    target.productDetailCommentItemHeadportraitIv = null;
    target.productDetailCommentItemNameTv = null;
    target.productDetailCommentItemJoindayTv = null;
    target.productDetailCommentItemDescTv = null;
    target.productDetailCommentItemIv0 = null;
    target.productDetailCommentItemIv1 = null;
    target.productDetailCommentItemIv2 = null;
    target.productDetailCommentItemIv3 = null;
    target.productDetailCommentItemIv4 = null;
    target.productDetailCommentItemIvLl0 = null;
    target.productDetailCommentItemIvLl1 = null;
    target.product_detail_comment_title_ll = null;
  }
}
