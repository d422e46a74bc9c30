/*
 * Shows the screen used when the user has no reminders. The back bar closes it. The add icon opens
 * UserMsgRemindAddActivity with request code 59. When that screen returns result code 11111, this
 * one opens UserMsgRemindListActivity and finishes, so the empty screen never stays under the
 * list.
 */
package com.ya.apple.mall.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ya.apple.mall.R;

/**
 * 用户提醒设置（暂无提醒时）
 */
public class UserMsgRemindActivity extends BaseActivity {

    LinearLayout mTitleBarBackLl;
    ImageView mUserMindAddIv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int loadLayoutView() {
        return R.layout.activity_user_msg_remind;
    }

    @Override
    public void findViewById() {
        mTitleBarBackLl = (LinearLayout) findViewById(R.id.title_bar_back_ll);
        mUserMindAddIv = (ImageView) findViewById(R.id.user_mind_add_iv);
    }

    /**
     * Uses the views assigned in findViewById, so that method must have run first or these calls
     * hit null fields.
     */
    @Override
    public void initData() {
        mTitleBarBackLl.setOnClickListener(this);
        mUserMindAddIv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.title_bar_back_ll:
                finish();
                break;
            case R.id.user_mind_add_iv:
                intent = new Intent();
                intent.setClass(mActivity,UserMsgRemindAddActivity.class);
                startActivityForResult(intent,59);
                break;
            default:
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match. Any other result, including backing out of the add screen, leaves
        // the user on this empty screen.
        if (requestCode == 59 && resultCode == 11111) {
            Intent intent = new Intent();
            intent.setClass(mActivity, UserMsgRemindListActivity.class);
            startActivity(intent);
            finish();
        }
    }
}
