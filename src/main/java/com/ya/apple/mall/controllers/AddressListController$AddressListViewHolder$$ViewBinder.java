/*
 * Connects a row holder's six display fields to the views of one address item and sends taps from
 * four views to the holder's onClick. Each lookup requires the view to exist and casts it to the
 * field's type. The default label both fills a field and takes clicks. The edit icon, the row
 * container and the delete icon only get click listeners and have no field. All four listeners
 * call the same onClick, which tells the taps apart by view id. unbind clears the six fields and
 * leaves the listeners in place.
 */
package com.ya.apple.mall.controllers;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ya.apple.mall.R;

public class AddressListController$AddressListViewHolder$$ViewBinder<T extends AddressListController.AddressListViewHolder>
  implements ButterKnife.ViewBinder<T>
{
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    target.addressListItemNameTv = ((TextView)finder.castView(finder.findRequiredView(source, R.id.address_list_item_name_tv, "field 'addressListItemNameTv'"), R.id.address_list_item_name_tv, "field 'addressListItemNameTv'"));
    target.addressListItemPhoneTv = ((TextView)finder.castView(finder.findRequiredView(source, R.id.address_list_item_phone_tv, "field 'addressListItemPhoneTv'"), R.id.address_list_item_phone_tv, "field 'addressListItemPhoneTv'"));
    target.addressListItemAddressTv = ((TextView)finder.castView(finder.findRequiredView(source, R.id.address_list_item_address_tv, "field 'addressListItemAddressTv'"), R.id.address_list_item_address_tv, "field 'addressListItemAddressTv'"));
    target.addressListItemIdCardTv = ((TextView)finder.castView(finder.findRequiredView(source, R.id.address_list_item_id_card_tv, "field 'addressListItemIdCardTv'"), R.id.address_list_item_id_card_tv, "field 'addressListItemIdCardTv'"));
    // This lookup is reused for both the field and the listener, so the default label is found
    // only once.
    View view = finder.findRequiredView(source, R.id.address_list_item_default_tv, "field 'addressListItemDefaultTv' and method 'onClick'");
    target.addressListItemDefaultTv = ((TextView)finder.castView(view, R.id.address_list_item_default_tv, "field 'addressListItemDefaultTv'"));
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clicked)
      {
        target.onClick(clicked);
      }
    });
    target.addressListItemChoiceIv = ((ImageView)finder.castView(finder.findRequiredView(source, R.id.address_list_item_choice_iv, "field 'addressListItemChoiceIv'"), R.id.address_list_item_choice_iv, "field 'addressListItemChoiceIv'"));
    ((View)finder.findRequiredView(source, R.id.address_list_item_edit_iv, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clicked)
      {
        target.onClick(clicked);
      }
    });
    ((View)finder.findRequiredView(source, R.id.address_list_item_rl, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener()
    {
      // In onClick, a tap on the row container either picks the address or opens it for editing,
      // depending on whether the screen was given an address id.
      public void doClick(View clicked)
      {
        target.onClick(clicked);
      }
    });
    ((View)finder.findRequiredView(source, R.id.address_list_item_delete_iv, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener()
    {
      // In onClick, a delete tap asks User to delete the address of the row that was last bound.
      public void doClick(View clicked)
      {
        target.onClick(clicked);
      }
    });
  }

  /**
   * The three click-only views have no fields, so only the six bound fields need clearing.
   */
  public void unbind(T target)
  {
    target.addressListItemNameTv = null;
    target.addressListItemPhoneTv = null;
    target.addressListItemAddressTv = null;
    target.addressListItemIdCardTv = null;
    target.addressListItemDefaultTv = null;
    target.addressListItemChoiceIv = null;
  }
}
