/*
 * Edits one reminder time inside a RemindDefaultInfo received as "remindTimer", at the position
 * given by "remindTimerCode" (default 0). The picker starts at that stored "hour:minute" time.
 * Save overwrites the entry with the picker's values and returns the whole object as
 * "remindDefaultInfo" with result code 11111. The default row resets entries 0 to 4 to fixed times
 * and moves the picker to match, without returning.
 */
package com.ya.apple.mall.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ya.apple.mall.R;
import com.ya.apple.mall.info.RemindDefaultInfo;
import com.ya.apple.mall.view.widget.TimePicker;

/**
 * 设置时间控件
 */
public class UserMsgRemindTimerAddActivity extends BaseActivity {

    private LinearLayout mUserRemindAddBackLl;

    private TextView mUserRemindSaveTv;
    private RelativeLayout mRemindTimeDefaultRl;

    private String mTimer;//时间
    private RemindDefaultInfo mRemindDefaultInfo;
    private int mIndex;
    private Intent mIntent;

    private TimePicker mTimePicker;
    private int index;

    @Override
    public int loadLayoutView() {
        return R.layout.activity_user_remind_time_picker;
    }

    @Override
    public void findViewById() {
        mUserRemindAddBackLl = (LinearLayout) findViewById(R.id.user_remind_add_back_ll);
        mUserRemindSaveTv = (TextView) findViewById(R.id.user_remind_timer_save_tv);
        mRemindTimeDefaultRl = (RelativeLayout) findViewById(R.id.remind_time_default_rl);
        mTimePicker = (TimePicker) findViewById(R.id.remind_time_picker);
    }

    @Override
    public void initData() {
        mUserRemindAddBackLl.setOnClickListener(this);
        mUserRemindSaveTv.setOnClickListener(this);
        mRemindTimeDefaultRl.setOnClickListener(this);
        mIntent = getIntent();
        mRemindDefaultInfo = (RemindDefaultInfo) mIntent.getSerializableExtra("remindTimer");
        mIndex = mIntent.getIntExtra("remindTimerCode",0);
        // The extra must be present and its list must contain mIndex. Otherwise this line throws.
        mTimer = mRemindDefaultInfo.getTimeList().get(mIndex);

        // Expects a colon-separated pair of integers: "08:00" gives hour 8 and minute 0. A value
        // without ":" throws an index exception, and non-digits throw NumberFormatException.
        String[] timeHourMinStr = mTimer.split(":");
        int hour = Integer.parseInt(timeHourMinStr[0]);
        mTimePicker.setHourDefault(hour);
        int min = Integer.parseInt(timeHourMinStr[1]);
        mTimePicker.setMinDefault(min);
    }

    @Override
    public void onClick(View v) {
        new Intent();
        switch (v.getId()){
            case R.id.user_remind_add_back_ll:
                finish();
                break;
            case R.id.user_remind_timer_save_tv:
                // Removing and then inserting at the same index keeps the list's size and order.
                // Only that one entry changes.
                mRemindDefaultInfo.getTimeList().remove(mIndex);
                // Plain int concatenation does no zero padding: hour 8 and minute 5 give "8:5",
                // while the reset values below are written as "08:00".
                mRemindDefaultInfo.getTimeList().add(mIndex,mTimePicker.getHour()+":"+mTimePicker.getMin());
                // The incoming intent is reused, so its original extras go back with the result.
                mIntent.putExtra("remindDefaultInfo",mRemindDefaultInfo);
                setResult(11111, mIntent);
                finish();
                break;
            case R.id.remind_time_default_rl:
                // The reset changes only the in-memory object. It reaches the caller only if save
                // is pressed afterwards, because the back bar finishes without setting a result.
                // An index above 4 changes nothing.
                switch (mIndex){
                    case 0:
                        mRemindDefaultInfo.getTimeList().remove(0);
                        mRemindDefaultInfo.getTimeList().add(0,"08:00");

                        mTimePicker.setHourDefault(8);
                        mTimePicker.setMinDefault(0);
                        break;
                    case 1:
                        mRemindDefaultInfo.getTimeList().remove(1);
                        mRemindDefaultInfo.getTimeList().add(1,"12:00");

                        mTimePicker.setHourDefault(12);
                        mTimePicker.setMinDefault(0);
                        break;
                    case 2:
                        mRemindDefaultInfo.getTimeList().remove(2);
                        mRemindDefaultInfo.getTimeList().add(2,"15:00");
                        mTimePicker.setHourDefault(15);
                        mTimePicker.setMinDefault(0);
                        break;
                    case 3:
                        mRemindDefaultInfo.getTimeList().remove(3);
                        mRemindDefaultInfo.getTimeList().add(3,"19:00");
                        mTimePicker.setHourDefault(19);
                        mTimePicker.setMinDefault(0);
                        break;
                    case 4:
                        mRemindDefaultInfo.getTimeList().remove(4);
                        mRemindDefaultInfo.getTimeList().add(4,"23:00");
                        mTimePicker.setHourDefault(23);
                        mTimePicker.setMinDefault(0);
                        break;
                }
                break;
        }
    }

}
