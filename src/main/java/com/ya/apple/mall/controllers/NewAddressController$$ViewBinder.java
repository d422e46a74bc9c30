/*
 * ButterKnife view binder for NewAddressController. bind looks up five views in source and stores
 * them in the target's fields. It then attaches debounced click listeners to three more views, and
 * each one forwards to the target's single onClick, which tells them apart by view id. unbind
 * clears only the stored view fields.
 */
package com.ya.apple.mall.controllers;

import android.view.View;

import com.ya.apple.mall.R;

public class NewAddressController$$ViewBinder<T extends NewAddressController> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the layout; the quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.new_address_name_et, "field 'newAddressNameEt'");
    // castView casts the found view to the field's declared type, for example EditText for the
    // name field.
    target.newAddressNameEt = finder.castView(view, R.id.new_address_name_et, "field 'newAddressNameEt'");
    view = finder.findRequiredView(source, R.id.new_address_mobile_et, "field 'newAddressMobileEt'");
    target.newAddressMobileEt = finder.castView(view, R.id.new_address_mobile_et, "field 'newAddressMobileEt'");
    view = finder.findRequiredView(source, R.id.new_address_area_tv, "field 'newAddressAreaTv'");
    target.newAddressAreaTv = finder.castView(view, R.id.new_address_area_tv, "field 'newAddressAreaTv'");
    view = finder.findRequiredView(source, R.id.new_address_detail_address_et, "field 'newAddressDetailAddressEt'");
    target.newAddressDetailAddressEt = finder.castView(view, R.id.new_address_detail_address_et, "field 'newAddressDetailAddressEt'");
    view = finder.findRequiredView(source, R.id.new_address_id_number_et, "field 'newAddressIdNumberEt'");
    target.newAddressIdNumberEt = finder.castView(view, R.id.new_address_id_number_et, "field 'newAddressIdNumberEt'");
    // Views bound only for clicks are never stored on the target; only their listener keeps a
    // reference.
    view = finder.findRequiredView(source, R.id.new_address_area_ll, "method 'onClick'");
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick, so a double tap
    // on save does not send two requests.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
          android.view.View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.save_address_bt, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
          android.view.View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.new_address_add_contact_rl, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
          android.view.View v
      ) {
        target.onClick(v);
      }
    });
  }

  /**
   * The click listeners stay attached to their views; only the five field references are dropped.
   */
  @Override
  public void unbind(T target) {
    target.newAddressNameEt = null;
    target.newAddressMobileEt = null;
    target.newAddressAreaTv = null;
    target.newAddressDetailAddressEt = null;
    target.newAddressIdNumberEt = null;
  }
}
