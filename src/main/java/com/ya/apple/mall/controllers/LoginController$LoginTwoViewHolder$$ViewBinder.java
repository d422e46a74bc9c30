/*
 * Binds the second login page's views into a LoginTwoViewHolder. These are the phone label, the
 * code field with its editor action, and two clickable text views whose debounced listeners both
 * call the holder's onClick, which switches on the clicked view's id. unbind clears the four
 * fields while the listeners stay on the views.
 */
package com.ya.apple.mall.controllers;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ya.apple.mall.R;

public class LoginController$LoginTwoViewHolder$$ViewBinder<T extends LoginController.LoginTwoViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The phone label gets no listener; the holder writes the number into it and later reads it
    // back for a voice-code resend.
    view = (View) finder.findRequiredView(source, R.id.login_two_phone_number_tv, "field 'loginTwoPhoneNumberTv'");
    target.loginTwoPhoneNumberTv = (TextView) finder.castView(view, R.id.login_two_phone_number_tv, "field 'loginTwoPhoneNumberTv'");
    view = (View) finder.findRequiredView(source, R.id.login_two_code_et, "field 'loginTwoCodeEt' and method 'onEditorAction'");
    target.loginTwoCodeEt = (EditText) finder.castView(view, R.id.login_two_code_et, "field 'loginTwoCodeEt'");
    ((TextView) view).setOnEditorActionListener(
      new TextView.OnEditorActionListener() {
        // Returns the holder's result unchanged, so the editor's default handling runs when it
        // reports false.
        @Override
        public boolean onEditorAction(
          TextView textView,
          int actionId,
          KeyEvent event
        ) { return target.onEditorAction(textView, actionId, event);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.login_two_confirm, "field 'loginTwoConfirm' and method 'onClick'");
    target.loginTwoConfirm = (TextView) finder.castView(view, R.id.login_two_confirm, "field 'loginTwoConfirm'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    // The countdown label is also a button: clicking it asks for a voice code.
    view = (View) finder.findRequiredView(source, R.id.login_two_time_tv, "field 'loginTwoTimeTv' and method 'onClick'");
    target.loginTwoTimeTv = (TextView) finder.castView(view, R.id.login_two_time_tv, "field 'loginTwoTimeTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.loginTwoPhoneNumberTv = null;
    target.loginTwoCodeEt = null;
    target.loginTwoConfirm = null;
    target.loginTwoTimeTv = null;
  }
}
