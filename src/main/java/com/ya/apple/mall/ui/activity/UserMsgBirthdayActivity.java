/*
 * Final step of the profile edit: it pre-sets a DatePicker from the profile it receives, then adds
 * the chosen date to the shared mUserUpdateRequestParams and posts them to /Account/EditProfile.
 * The outcome is decided only by the response header's code. On success it resets those params and
 * finishes each activity in the shared mUserUpdateActivities list; on failure it leaves both as
 * they are.
 */
package com.ya.apple.mall.ui.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ya.apple.async.http.RequestParams;
import com.ya.apple.async.http.YaApple_ResponseHeader;
import com.ya.apple.mall.R;
import com.ya.apple.mall.models.pojo.UserDetailMsgInfor;

import org.json.JSONObject;

import java.util.Date;

/**
 * Birthday step, the last of the profile-editing flow. "Next" puts the birthday with the nick and
 * gender collected before and saves them all with one request; on success every screen of the
 * flow, the profile screen included, is closed.
 */
public class UserMsgBirthdayActivity extends BaseActivity {
    private LinearLayout mUserMsgBackLl;
    private DatePicker mDatePicker;
    private ImageView iv_next;
    /**
     * The profile handed along as "userInfo" by the previous step; it may be null, and then the
     * picker keeps its default date.
     */
    private UserDetailMsgInfor.ResultEntity mUserMsgDetailInfo;

    @Override
    public int loadLayoutView() {
        return R.layout.activity_user_msg_bir;
    }

    @Override
    public void findViewById() {
        iv_next = (ImageView) findViewById(R.id.user_msg_iv_next);
        mUserMsgBackLl = (LinearLayout) findViewById(R.id.user_msg_back_ll);
        mDatePicker = (DatePicker) findViewById(R.id.datePicker);
    }

    @Override
    public void initData() {
        // Registers this screen in the shared list, so that a successful save can finish it
        // together with the earlier steps.
        mUserUpdateActivities.add(this);
        mUserMsgDetailInfo = (UserDetailMsgInfor.ResultEntity) getIntent().getSerializableExtra("userInfo");
        // A future birthday cannot be picked.
        mDatePicker.setMaxDate(new Date().getTime());
        // The saved text needs at least three numeric parts. For example, "1990-3-8" gives
        // updateDate(1990, 2, 8).
        if (mUserMsgDetailInfo != null && !TextUtils.isEmpty(mUserMsgDetailInfo.getBirthday())) {
            // Saved as "1990-3-8"; "1990.3.8" is read too.
            String[] birthday = mUserMsgDetailInfo.getBirthday().split("[-.]");
            // DatePicker的月份从0开始
            mDatePicker.updateDate(Integer.parseInt(birthday[0]), Integer.parseInt(birthday[1]) - 1,
                    Integer.parseInt(birthday[2]));
        }
        iv_next.setOnClickListener(this);
        mUserMsgBackLl.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_msg_iv_next:
                // Written without zero padding, in the form initData parses back. For example,
                // 1990, month index 2 and day 8 give "1990-3-8".
                mUserUpdateRequestParams.put("birthday", mDatePicker.getYear() + "-"
                        + (mDatePicker.getMonth() + 1) + "-" + mDatePicker.getDayOfMonth());
                // The request also carries nick and gender, but only if the earlier steps put them
                // into the shared params.
                saveUserMessage();
                break;
            case R.id.user_msg_back_ll:
                finish();
                break;
        }
    }

    /**
     * 保存个人信息: the content type makes getDataFromServer post mUserUpdateRequestParams.
     */
    private void saveUserMessage() {
        setContentType("application/x-www-form-urlencoded");
        getDataFromServer("/Account/EditProfile", new DataCallback() {

            @Override
            public Object parseResponse(String rawJsonData, JSONObject jsonObject) throws Throwable {
                // No body is needed, because only the header's code and description are used.
                return null;
            }

            @Override
            public void onParseResponseSuccess(int statusCode, YaApple_ResponseHeader header, String rawJsonData, Object response) {
                closeProgressDialog();
                // Only code 1 counts as saved; any other code shows the server's description and
                // keeps the screens open.
                if (header.getRspCode() == 1) {
                    Toast.makeText(mActivity, R.string.save_success, Toast.LENGTH_LONG).show();
                    // Fresh params keep this edit's nick, gender and birthday out of the next one.
                    mUserUpdateRequestParams = new RequestParams();
                    for (Activity activity : mUserUpdateActivities) {
                        activity.finish();
                    }
                    // Clearing the list stops the static list from holding finished activities.
                    mUserUpdateActivities.clear();
                } else {
                    Toast.makeText(mActivity, header.getRspDesc(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onResponseFailure(int statusCode, YaApple_ResponseHeader header, String rawJsonData) {
                closeProgressDialog();
                // The params and screens stay as they are, so pressing "Next" again resends the
                // same data.
                Toast.makeText(mActivity, R.string.save_error, Toast.LENGTH_LONG).show();
            }
        });
    }
}
