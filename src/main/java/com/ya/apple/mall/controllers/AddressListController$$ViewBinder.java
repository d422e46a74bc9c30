/*
 * Connects AddressListController's three view fields to the inflated layout and sends taps on the
 * add button to its onClick. bind looks up each id as a required view, casts it to the field's
 * type and stores it. unbind clears the same three fields.
 */
package com.ya.apple.mall.controllers;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ya.apple.mall.R;
import com.ya.apple.mall.views.recyclerview.SireRecyclerView;

public class AddressListController$$ViewBinder<T extends AddressListController>
  implements ButterKnife.ViewBinder<T>
{
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    // One lookup serves both the field and the click listener. The debouncing listener drops taps
    // that come in quick succession before it calls onClick.
    View view = finder.findRequiredView(source, R.id.address_list_controller_add_bt, "field 'addressListControllerAddRl' and method 'onClick'");
    target.addressListControllerAddRl = ((Button)finder.castView(view, R.id.address_list_controller_add_bt, "field 'addressListControllerAddRl'"));
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clicked)
      {
        target.onClick(clicked);
      }
    });
    target.addButoonLL = ((LinearLayout)finder.castView(finder.findRequiredView(source, R.id.address_list_controller_add_ll, "field 'addButoonLL'"), R.id.address_list_controller_add_ll, "field 'addButoonLL'"));
    target.addressListControllerRv = ((SireRecyclerView)finder.castView(finder.findRequiredView(source, R.id.address_list_controller_rv, "field 'addressListControllerRv'"), R.id.address_list_controller_rv, "field 'addressListControllerRv'"));
  }

  public void unbind(T target)
  {
    // Only the fields are cleared here; the click listener stays on the button view.
    target.addressListControllerAddRl = null;
    target.addButoonLL = null;
    target.addressListControllerRv = null;
  }
}
