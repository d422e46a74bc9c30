/*
 * Connects the receipt choice screen's views to its controller. bind looks up each required view
 * in the source, casts it into the matching field on the target, and puts debounced click
 * listeners on the three option rows. All three listeners forward to target.onClick, which tells
 * them apart by view id. The fields stay null until bind has run, and unbind clears only the four
 * stored view fields.
 */
package com.ya.apple.mall.controllers;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ya.apple.mall.R;

public class ReceiptChooseController$$ViewBinder<T extends ReceiptChooseController> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the inflated layout, and the description
    // string names the field in that failure.
    view = finder.findRequiredView(source, R.id.receipt_choice_no_need_iv, "field 'receiptChoiceNoNeedIv'");
    target.receiptChoiceNoNeedIv = finder.castView(view, R.id.receipt_choice_no_need_iv, "field 'receiptChoiceNoNeedIv'");
    view = finder.findRequiredView(source, R.id.receipt_choice_personal_iv, "field 'receiptChoicePersonalIv'");
    target.receiptChoicePersonalIv = finder.castView(view, R.id.receipt_choice_personal_iv, "field 'receiptChoicePersonalIv'");
    view = finder.findRequiredView(source, R.id.receipt_choice_company_iv, "field 'receiptChoiceCompanyIv'");
    target.receiptChoiceCompanyIv = finder.castView(view, R.id.receipt_choice_company_iv, "field 'receiptChoiceCompanyIv'");
    view = finder.findRequiredView(source, R.id.receipt_company_name_tv, "field 'receiptCompanyNameTv'");
    target.receiptCompanyNameTv = finder.castView(view, R.id.receipt_company_name_tv, "field 'receiptCompanyNameTv'");
    // The three row containers are never stored in fields and only get listeners, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.receipt_no_need_ll, "method 'onClick'");
    // ButterKnife's debouncing listener ignores a repeat click that arrives before the previous
    // one has been processed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.receipt_personal_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.receipt_company_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
  }

  /**
   * Listeners stay attached to the views; only the controller's references are dropped.
   */
  @Override public void unbind(T target) {
    target.receiptChoiceNoNeedIv = null;
    target.receiptChoicePersonalIv = null;
    target.receiptChoiceCompanyIv = null;
    target.receiptCompanyNameTv = null;
  }
}
