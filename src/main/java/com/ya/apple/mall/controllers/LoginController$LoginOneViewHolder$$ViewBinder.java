/*
 * Binds the first login page's views into a LoginOneViewHolder and wires their handlers. The phone
 * field's editor action hands the holder's result back to the framework. The get-code button and
 * the two social login images each get a debounced click handler that calls the holder's onClick,
 * which tells them apart by view id. unbind nulls the five fields but leaves the listeners
 * attached.
 */
package com.ya.apple.mall.controllers;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ya.apple.mall.R;

public class LoginController$LoginOneViewHolder$$ViewBinder<T extends LoginController.LoginOneViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.login_one_input_phone_et, "field 'loginOneInputPhoneEt' and method 'onEditorAction'");
    // The same view serves as the field and as the editor-action source, so the listener goes on
    // the view found just above.
    target.loginOneInputPhoneEt = (EditText) finder.castView(view, R.id.login_one_input_phone_et, "field 'loginOneInputPhoneEt'");
    ((TextView) view).setOnEditorActionListener(
      new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(
          TextView textView,
          int actionId,
          KeyEvent event
        ) { return target.onEditorAction(textView, actionId, event);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.login_one_get_identifying_code, "field 'loginOneGetIdentifyingCode' and method 'onClick'");
    target.loginOneGetIdentifyingCode = (TextView) finder.castView(view, R.id.login_one_get_identifying_code, "field 'loginOneGetIdentifyingCode'");
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // handled, so a quick double tap sends one request.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    // The social login heading is bound only as a field, with no listener, so the holder can hide
    // it.
    view = (View) finder.findRequiredView(source, R.id.social_login_title_ll, "field 'socialLoginTitleLl'");
    target.socialLoginTitleLl = (LinearLayout) finder.castView(view, R.id.social_login_title_ll, "field 'socialLoginTitleLl'");
    view = (View) finder.findRequiredView(source, R.id.login_wx, "field 'loginWx' and method 'onClick'");
    target.loginWx = (ImageView) finder.castView(view, R.id.login_wx, "field 'loginWx'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.login_qq, "field 'loginQq' and method 'onClick'");
    target.loginQq = (ImageView) finder.castView(view, R.id.login_qq, "field 'loginQq'");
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
    target.loginOneInputPhoneEt = null;
    target.loginOneGetIdentifyingCode = null;
    target.socialLoginTitleLl = null;
    target.loginWx = null;
    target.loginQq = null;
  }
}
