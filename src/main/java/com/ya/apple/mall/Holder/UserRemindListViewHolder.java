/*
 * Caches the views of one reminder-list row: a delete button, a vertical progress bar with its
 * text, a rate label, five time labels and a name label. The constructor looks each up once by id,
 * so an adapter can fill them on every rebind without searching the row again.
 */
package com.ya.apple.mall.Holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ya.apple.mall.R;
import com.ya.apple.mall.view.widget.VerticalProgressBar;

public class UserRemindListViewHolder extends RecyclerView.ViewHolder {

    public Button mRemindListItemDelButton;

    public TextView mUserRemindListItemTimeTv;
    public TextView mUserRemindListItemTime1Tv;
    public TextView mUserRemindListItemTime2Tv;
    public TextView mUserRemindListItemTime3Tv;
    public TextView mUserRemindListItemTime4Tv;

    public TextView mUserRemindListItemRateTv;
    public TextView mUserRemindListItemProgressTv;
    /**
     * This is a custom widget from the app's view package. The cast needs the layout to declare
     * that class at this id.
     */
    public VerticalProgressBar mUserRemindListItemProgressBar;

    public TextView mUserRemindListItemName;

    public UserRemindListViewHolder(View itemView) {
        super(itemView);
        mRemindListItemDelButton = (Button) itemView.findViewById(R.id.remind_list_item_del_button);


        mUserRemindListItemProgressBar = (VerticalProgressBar) itemView.findViewById(R.id.user_remind_list_item_progress_bar);
        mUserRemindListItemProgressTv = (TextView) itemView.findViewById(R.id.user_remind_list_item_progress_tv);
        mUserRemindListItemRateTv = (TextView) itemView.findViewById(R.id.user_remind_list_rate_tv);

        // The five time fields map to separate ids, one base id and four numbered ones. Any id
        // missing from the layout leaves its field null.
        mUserRemindListItemTimeTv = (TextView) itemView.findViewById(R.id.user_remind_list_time_tv);
        mUserRemindListItemTime1Tv  = (TextView) itemView.findViewById(R.id.user_remind_list_time1_tv);
        mUserRemindListItemTime2Tv = (TextView) itemView.findViewById(R.id.user_remind_list_time2_tv);
        mUserRemindListItemTime3Tv = (TextView) itemView.findViewById(R.id.user_remind_list_time3_tv);
        mUserRemindListItemTime4Tv = (TextView) itemView.findViewById(R.id.user_remind_list_time4_tv);

        mUserRemindListItemName = (TextView) itemView.findViewById(R.id.user_remind_list_item_name);

    }

}
