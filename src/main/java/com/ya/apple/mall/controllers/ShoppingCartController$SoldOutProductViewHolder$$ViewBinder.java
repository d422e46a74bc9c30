/*
 * Connects the views of a sold-out row in SoldOutProductViewHolder, which uses the same item
 * layout as sale rows, to its fields. Every control is stored so bindData can hide the sale-only
 * parts. Only the sold-out delete bar gets a click listener, and it leads to the holder's onClick.
 * unbind clears all eleven fields.
 */
package com.ya.apple.mall.controllers;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ya.apple.mall.R;

/**
 * Generate by butterknife,Do not change code
 */
public class ShoppingCartController$SoldOutProductViewHolder$$ViewBinder<T extends ShoppingCartController.SoldOutProductViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        target.tvActivityTitle = finder.<TextView>castView((View) finder.findRequiredView(source, R.id.tv_activity_title, "field 'tvActivityTitle'"), R.id.tv_activity_title, "field 'tvActivityTitle'");
        // The checkbox, count, plus, minus and delete views are bound here as fields only, with no
        // listener, so tapping them on a sold-out row triggers nothing.
        target.cbSelect = finder.<CheckBox>castView((View) finder.findRequiredView(source, R.id.cb_select, "field 'cbSelect'"), R.id.cb_select, "field 'cbSelect'");
        target.ivProductPhoto = finder.<ImageView>castView((View) finder.findRequiredView(source, R.id.iv_product_photo, "field 'ivProductPhoto'"), R.id.iv_product_photo, "field 'ivProductPhoto'");
        target.tvProductTitle = finder.<TextView>castView((View) finder.findRequiredView(source, R.id.tv_product_title, "field 'tvProductTitle'"), R.id.tv_product_title, "field 'tvProductTitle'");
        target.tvProductPrice = finder.<TextView>castView((View) finder.findRequiredView(source, R.id.tv_product_price, "field 'tvProductPrice'"), R.id.tv_product_price, "field 'tvProductPrice'");
        target.ivCountAdd = finder.<ImageView>castView((View) finder.findRequiredView(source, R.id.iv_count_add, "field 'ivCountAdd'"), R.id.iv_count_add, "field 'ivCountAdd'");
        target.tvCount = finder.<TextView>castView((View) finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'"), R.id.tv_count, "field 'tvCount'");
        target.ivCountMinuse = finder.<ImageView>castView((View) finder.findRequiredView(source, R.id.iv_count_minuse, "field 'ivCountMinuse'"), R.id.iv_count_minuse, "field 'ivCountMinuse'");
        target.ivDelete = finder.<ImageView>castView((View) finder.findRequiredView(source, R.id.iv_delete, "field 'ivDelete'"), R.id.iv_delete, "field 'ivDelete'");
        // The delete bar is the single clickable view of this row, bound to a field and a
        // debounced listener from one lookup.
        view = (View) finder.findRequiredView(source, R.id.ll_soldout_delete, "field 'llSoldeoutDelete' and method 'onClick'");
        target.llSoldeoutDelete = finder.<LinearLayout>castView(view, R.id.ll_soldout_delete, "field 'llSoldeoutDelete'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The tax row is stored so bindData can hide it; it takes no clicks.
        target.llTaxText = finder.<LinearLayout>castView((View) finder.findRequiredView(source, R.id.ll_tax_text, "field 'llTaxText'"), R.id.ll_tax_text, "field 'llTaxText'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every field leaves the holder holding no views once it is unbound.
        target.tvActivityTitle = null;
        target.cbSelect = null;
        target.ivProductPhoto = null;
        target.tvProductTitle = null;
        target.tvProductPrice = null;
        target.ivCountAdd = null;
        target.tvCount = null;
        target.ivCountMinuse = null;
        target.ivDelete = null;
        target.llSoldeoutDelete = null;
        target.llTaxText = null;
    }
}
