/*
 * Connects the views of a sale row in SalesProductViewHolder to its fields, and sends taps on the
 * checkbox, photo, title, count, minus, plus and delete controls to the holder's one onClick,
 * which tells them apart by view id. bind finds each id in the row view, casts it to the field's
 * type and attaches a debouncing listener where a click is declared. unbind clears the ten stored
 * fields.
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
public class ShoppingCartController$SalesProductViewHolder$$ViewBinder<T extends ShoppingCartController.SalesProductViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Every lookup is required, so the shared item layout must contain all of these ids,
        // including the sold-out delete bar and the tax row, which bindData hides or shows.
        target.tvActivityTitle = finder.<TextView>castView((View) finder.findRequiredView(source, R.id.tv_activity_title, "field 'tvActivityTitle'"), R.id.tv_activity_title, "field 'tvActivityTitle'");
        // The checkbox is both stored and clickable; the holder's onClick sends a single-product
        // selection for it.
        view = (View) finder.findRequiredView(source, R.id.cb_select, "field 'cbSelect' and method 'onClick'");
        target.cbSelect = finder.<CheckBox>castView(view, R.id.cb_select, "field 'cbSelect'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Photo and title are both clickable, and onClick sends both to the product detail screen.
        view = (View) finder.findRequiredView(source, R.id.iv_product_photo, "field 'ivProductPhoto' and method 'onClick'");
        target.ivProductPhoto = finder.<ImageView>castView(view, R.id.iv_product_photo, "field 'ivProductPhoto'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_product_title, "field 'tvProductTitle' and method 'onClick'");
        target.tvProductTitle = finder.<TextView>castView(view, R.id.tv_product_title, "field 'tvProductTitle'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvProductPrice = finder.<TextView>castView((View) finder.findRequiredView(source, R.id.tv_product_price, "field 'tvProductPrice'"), R.id.tv_product_price, "field 'tvProductPrice'");
        // The count text is stored and clickable; onClick parses its text as the current quantity
        // and opens an input dialog for this view.
        view = (View) finder.findRequiredView(source, R.id.tv_count, "field 'tvCount' and method 'onClick'");
        target.tvCount = finder.<TextView>castView(view, R.id.tv_count, "field 'tvCount'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The divider is kept as a plain View, so no cast is needed.
        target.vLine = (View) finder.findRequiredView(source, R.id.v_line, "field 'vLine'");
        target.llSoldeoutDelete = finder.<LinearLayout>castView((View) finder.findRequiredView(source, R.id.ll_soldout_delete, "field 'llSoldeoutDelete'"), R.id.ll_soldout_delete, "field 'llSoldeoutDelete'");
        target.llTaxtext = finder.<LinearLayout>castView((View) finder.findRequiredView(source, R.id.ll_tax_text, "field 'llTaxtext'"), R.id.ll_tax_text, "field 'llTaxtext'");
        target.tvTaxDescription = finder.<TextView>castView((View) finder.findRequiredView(source, R.id.tv_tax_description, "field 'tvTaxDescription'"), R.id.tv_tax_description, "field 'tvTaxDescription'");
        // Minus, plus and delete are only click targets; their views are not stored, and onClick
        // tells them apart by id.
        view = (View) finder.findRequiredView(source, R.id.iv_count_minuse, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_count_add, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_delete, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only view fields are cleared; the holder's product and maxQty keep their values until
        // the next bindData.
        target.tvActivityTitle = null;
        target.cbSelect = null;
        target.ivProductPhoto = null;
        target.tvProductTitle = null;
        target.tvProductPrice = null;
        target.tvCount = null;
        target.vLine = null;
        target.llSoldeoutDelete = null;
        target.llTaxtext = null;
        target.tvTaxDescription = null;
    }
}
