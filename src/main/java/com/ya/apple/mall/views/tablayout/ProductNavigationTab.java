/*
 * A product-list sort bar built on NestRadioGroup whose children sit at fixed indexes. Child 0
 * toggles a drop-down PopupWindow, and child 3 is a price tab that switches between lowest-first
 * and highest-first on each click, reporting 3 or 4 to onTabChangedListener. onFinishInflate wires
 * all click handlers and expects at least four children with a RadioButton at index 3.
 * setAncorView must supply the popup's content view before child 0 is clicked.
 */
package com.ya.apple.mall.views.tablayout;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import com.ya.apple.mall.R;
import com.ya.apple.mall.utils.ViewUtils;

public class ProductNavigationTab extends NestRadioGroup implements View.OnClickListener {
 private boolean ascending = true;
 private CompoundButton checkedTab;
 public ProductNavigationTab.OnTabChangedListener onTabChangedListener;
 private static final float SMALL_TEXT_SIZE = 13f;
 private static final float LARGE_TEXT_SIZE = 14f;
 private static final float SMALL_TEXT_SIZE_PX =  ViewUtils.convertToPixels(SMALL_TEXT_SIZE);
 private View anchorView;
 private PopupWindow priceWindow;

 public ProductNavigationTab(Context context) {
  super(context);
  init();
 }

 public ProductNavigationTab(Context context, AttributeSet attrs) {
  super(context, attrs);
  init();
 }

 private void init() {
 }

 private void updatePriceTab(RadioButton rb) {
  if (this.indexOfChild(rb) == 3) {
   ascending = true;
  } else {
   RadioButton tab = (RadioButton) this.getChildAt(3);
   ascending = false;
   tab.setText(getResources().getString(R.string.product_list_jiage));
   Drawable drawable = getResources().getDrawable(R.drawable.shuangjiantou);
   drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
   tab.setCompoundDrawables(null, null, drawable, null);
  }
 }


 @Override
 protected void onFinishInflate() {
  super.onFinishInflate();
  // The tag holds the popup's open state and starts closed; onTabClicked casts it to boolean, so
  // it must be set before child 0 can be clicked.
  getChildAt(0).setTag(false);
  for (int i = 0; i < this.getChildCount(); i++)
   this.getChildAt(i).setOnClickListener(this);
  // Runs after the loop so the price tab's own listener replaces the generic one.
  setupPriceTabListener();
 }

 private void setupPriceTabListener() {
  final RadioButton priceButton = (RadioButton) getChildAt(3);
  priceButton.setOnClickListener(new OnClickListener() {
   @Override
   public void onClick(View v) {
     // RadioButton checks itself before its click listener runs, so this branch is taken on the
     // first click too.
     if (priceButton.isChecked()) {
      if (ascending) // currently Ascending
       updatePriceSort(priceButton, R.string.product_list_jiagezuidi, R.drawable.price_ascend_arrow);
      else
       updatePriceSort(priceButton, R.string.product_list_jiagezuigao, R.drawable.price_descend_arrow);
     }
   }
  });
 }
 private void updatePriceSort(RadioButton btn, int ResId, int drawableResId) {
  btn.setText(getResources().getString(ResId));
  Drawable drawable = getResources().getDrawable(drawableResId);
  drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
  btn.setCompoundDrawables(null, null, drawable, null);
  if (onTabChangedListener != null)
   onTabChangedListener.onTabChanged(ascending ? 3 : 4);
  ascending = !ascending;
 }

 public void setTabItemCheckedAtIndex(int index) {
  // Only negative indexes are rejected. setChecked goes through the group's tracker, which updates
  // the selection and notifies its listener.
  if (index < 0) throw new RuntimeException(getContext().getString(R.string.notify_index_bigger));
  RadioButton button = (RadioButton) NestRadioGroup.findCompoundButton(this.getChildAt(index));
  button.setChecked(true);
 }

 // tab逻辑
 public interface OnTabChangedListener {
  void onTabChanged(int index);
 }

 @Override
 public void onClick(View v) {
  // Only the child with id rb_0 is handled here; clicks on the other children reach this method
  // and are ignored.
  switch (v.getId()) {
   case R.id.rb_0:
     onTabClicked(v);
    break;
  }
 }

 private void onTabClicked(View v) {

  // The tag alternates on each click: false shows the popup and stores true; true dismisses it and
  // stores false.
  boolean isOpen = (boolean) v.getTag();

   if (isOpen) {
    if (priceWindow != null)
      priceWindow.dismiss();
   } else {
    showPopup();
   }
   v.setTag(!isOpen);
  }
 public void setAncorView(View view){
   this.anchorView = view;
 }

 private void showPopup() {
  // anchorView becomes the popup's content, which is focusable and shown below child 0. A new
  // window is built on every open.
  priceWindow = new PopupWindow(anchorView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
  priceWindow.setTouchable(true);
  priceWindow.showAsDropDown(getChildAt(0));
 }
}
