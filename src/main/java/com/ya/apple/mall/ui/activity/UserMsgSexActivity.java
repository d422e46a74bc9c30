/*
 * Lets the user pick a gender as one step of a profile-editing flow between UserMsgNameActivity
 * and UserMsgBirthdayActivity. The user detail object arrives as the "userInfo" extra, preselects
 * the stored gender, and is passed unchanged to whichever screen opens next. Tapping an icon swaps
 * the two images and records 1 for male or 2 for female in mGender. Only the next arrow copies
 * that value into mUserUpdateRequestParams; the skip text moves on without it. Back, by the header
 * row or the back key, reopens the name screen and closes this one.
 */
package com.ya.apple.mall.ui.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ya.apple.mall.R;
import com.ya.apple.mall.models.pojo.UserDetailMsgInfor;

public class UserMsgSexActivity extends BaseActivity {
    private LinearLayout mUserMsgBackLl;
    private TextView mUserMsgPastTv;
    private ImageView mUserMsgSexFemaleIv;
    private ImageView mUserMsgSexmaleIv;
    private UserDetailMsgInfor.ResultEntity mUserMsgDetailInfo;
    private ImageView iv_next;
    /**
     * 0 until a gender is loaded or chosen; 1 male, 2 female, matching the values read in
     * initData.
     */
    private int mGender;

    @Override
    public int loadLayoutView() {
        return R.layout.activity_user_msg_sex;
    }

    @Override
    public void findViewById() {
        iv_next = (ImageView) findViewById(R.id.user_msg_iv_next);
        mUserMsgBackLl = (LinearLayout) findViewById(R.id.user_msg_back_ll);
        mUserMsgPastTv = (TextView) findViewById(R.id.user_msg_past_tv);
        mUserMsgSexFemaleIv = (ImageView) findViewById(R.id.user_msg_sex_female_iv);
        mUserMsgSexmaleIv = (ImageView) findViewById(R.id.user_msg_sex_male_iv);

    }

    @Override
    public void initData() {
        mUserUpdateActivities.add(this);
        mUserMsgDetailInfo = (UserDetailMsgInfor.ResultEntity) getIntent().getSerializableExtra("userInfo");
        // Without the extra, or with a gender other than 1 or 2, no icon is marked and mGender
        // stays 0.
        if (mUserMsgDetailInfo != null) {

            int gender = mUserMsgDetailInfo.getGender();
            if (gender == 2) {
//                女是2
                mUserMsgSexFemaleIv.setImageResource(R.drawable.user_msg_female_checked);
                mGender = 2;
            } else if (gender == 1) {
//                男是1
                mUserMsgSexmaleIv.setImageResource(R.drawable.user_msg_male_checked);
                mGender = 1;
            }
        }
        iv_next.setOnClickListener(this);
        mUserMsgBackLl.setOnClickListener(this);
        mUserMsgPastTv.setOnClickListener(this);
        mUserMsgSexFemaleIv.setOnClickListener(this);
        mUserMsgSexmaleIv.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.user_msg_iv_next:
                // Stored as a string, e.g. "1" for male; if nothing was loaded or chosen this puts
                // "0".
                mUserUpdateRequestParams.put("gender", mGender + "");
                intent.setClass(UserMsgSexActivity.this, UserMsgBirthdayActivity.class);
                intent.putExtra("userInfo", mUserMsgDetailInfo);
                startActivity(intent);
                break;
            case R.id.user_msg_sex_female_iv:
//                点击女
                mUserMsgSexFemaleIv.setImageResource(R.drawable.user_msg_female_checked);
                mUserMsgSexmaleIv.setImageResource(R.drawable.user_msg_sex_male);
                mGender = 2;
                break;
            case R.id.user_msg_sex_male_iv:
//                点击男
                mUserMsgSexFemaleIv.setImageResource(R.drawable.user_msg_sex_female);
                mUserMsgSexmaleIv.setImageResource(R.drawable.user_msg_male_checked);
                mGender = 1;
                break;
            case R.id.user_msg_back_ll:
                // Back starts the name screen again with the same user object and finishes this
                // one, instead of only closing this screen.
                intent = new Intent(mActivity,
                        UserMsgNameActivity.class);
                intent.putExtra("userInfo", mUserMsgDetailInfo);
                startActivity(intent);
                finish();
                break;
            // Skipping goes to the birthday screen without writing gender, and this screen is not
            // finished.
            case R.id.user_msg_past_tv:
                intent = new Intent(this, UserMsgBirthdayActivity.class);
                intent.putExtra("userInfo", mUserMsgDetailInfo);
                startActivity(intent);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        switch (keyCode) {
            // Mirrors the back row so the hardware back key also reopens the name screen;
            // returning true consumes the key so the default back handling does not also run.
            case KeyEvent.KEYCODE_BACK:
                Intent intent = new Intent(mActivity, UserMsgNameActivity.class);
                intent.putExtra("userInfo", mUserMsgDetailInfo);
                startActivity(intent);
                finish();
                result = true;
                break;
            default:
                result = super.onKeyDown(keyCode, event);
                break;
        }

        return result;
    }
}
