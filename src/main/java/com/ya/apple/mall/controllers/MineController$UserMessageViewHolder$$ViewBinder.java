/*
 * Binds the account header row: the settings icon, avatar, nickname and join-date views go into
 * fields of MineController.UserMessageViewHolder. Both the settings icon and the
 * mine_controller_all_rl container send debounced clicks to the holder's onClick, which opens app
 * settings or HealthyFileController depending on the view id.
 */
package com.ya.apple.mall.controllers;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ya.apple.mall.R;

public class MineController$UserMessageViewHolder$$ViewBinder<T extends MineController.UserMessageViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The settings icon is both a field and a click source, so the message names both uses if the
    // view is missing.
    view = finder.findRequiredView(source, R.id.mine_controller_setting_iv, "field 'mineControllerSettingIv' and method 'onClick'");
    target.mineControllerSettingIv = finder.castView(view, R.id.mine_controller_setting_iv, "field 'mineControllerSettingIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_controller_image_iv, "field 'mineControllerImageIv'");
    target.mineControllerImageIv = finder.castView(view, R.id.mine_controller_image_iv, "field 'mineControllerImageIv'");
    view = finder.findRequiredView(source, R.id.mine_controller_name_tv, "field 'mineControllerNameTv'");
    target.mineControllerNameTv = finder.castView(view, R.id.mine_controller_name_tv, "field 'mineControllerNameTv'");
    view = finder.findRequiredView(source, R.id.mine_controller_date_tv, "field 'mineControllerDateTv'");
    target.mineControllerDateTv = finder.castView(view, R.id.mine_controller_date_tv, "field 'mineControllerDateTv'");
    // The container is wired only for clicks, so no field holds it and unbind leaves it alone.
    view = finder.findRequiredView(source, R.id.mine_controller_all_rl, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mineControllerSettingIv = null;
    target.mineControllerImageIv = null;
    target.mineControllerNameTv = null;
    target.mineControllerDateTv = null;
  }
}
