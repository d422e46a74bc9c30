/*
 * Caches the title text and check box of one dose row in a reminder list. Both are found once by
 * id when the holder is created, so an adapter can set the label and checked state on each rebind.
 */
package com.ya.apple.mall.Holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ya.apple.mall.R;

public class UserRemindDoseViewHolder extends RecyclerView.ViewHolder {

    public TextView UserRemindItemDoseTitleTv;
    public CheckBox UserRemindItemDoseCk;

    public UserRemindDoseViewHolder(View itemView) {
        super(itemView);

        UserRemindItemDoseTitleTv = (TextView) itemView.findViewById(R.id.user_remind_item_dose_title_tv);
        UserRemindItemDoseCk = (CheckBox) itemView.findViewById(R.id.user_remind_item_dose_ck);
    }
}
