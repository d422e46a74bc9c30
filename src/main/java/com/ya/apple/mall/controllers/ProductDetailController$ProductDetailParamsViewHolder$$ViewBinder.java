/*
 * Binds the four views of a product parameter row into the holder: a title container, a divider
 * line, a name text and a description text. It nulls all four on unbind. bind must run on a view
 * tree with all four ids before the fields are read.
 */
package com.ya.apple.mall.controllers;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ya.apple.mall.R;

public class ProductDetailController$ProductDetailParamsViewHolder$$ViewBinder<T extends com.ya.apple.mall.controllers.ProductDetailController.ProductDetailParamsViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.product_detail_params_title_ll, "field 'productDetailParamsTitleLl'");
    target.productDetailParamsTitleLl = finder.<LinearLayout>castView(view, R.id.product_detail_params_title_ll, "field 'productDetailParamsTitleLl'");
    // The divider is kept as a plain View, so no castView is needed and any widget class at this
    // id is accepted.
    view = finder.findRequiredView(source, R.id.product_detail_params_line, "field 'productDetailParamsLine'");
    target.productDetailParamsLine = view;
    view = finder.findRequiredView(source, R.id.product_detail_params_name, "field 'productDetailParamsName'");
    target.productDetailParamsName = finder.<TextView>castView(view, R.id.product_detail_params_name, "field 'productDetailParamsName'");
    view = finder.findRequiredView(source, R.id.product_detail_params_desc, "field 'productDetailParamsDesc'");
    target.productDetailParamsDesc = finder.<TextView>castView(view, R.id.product_detail_params_desc, "field 'productDetailParamsDesc'");
  }

  /**
   * Releases the same four references that bind assigned.
   */
  @Override public void unbind(T target) {
    target.productDetailParamsTitleLl = null;
    target.productDetailParamsLine = null;
    target.productDetailParamsName = null;
    target.productDetailParamsDesc = null;
  }
}
