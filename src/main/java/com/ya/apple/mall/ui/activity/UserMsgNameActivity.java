/*
 * First step of the profile edit: it pre-fills the nick from the profile it receives, adds a
 * non-blank trimmed nick to the shared mUserUpdateRequestParams and passes the same profile on to
 * UserMsgSexActivity. The skip text moves on without adding a nick. Like every step, it registers
 * in the shared mUserUpdateActivities list, so the final save can finish it.
 */
package com.ya.apple.mall.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ya.apple.mall.R;
import com.ya.apple.mall.models.pojo.UserDetailMsgInfor;

/**
 * Nickname step, the first of the profile-editing flow (name -> sex -> birthday). It moves on to
 * the sex screen and finishes, so the sex screen's back starts it again.
 */
public class UserMsgNameActivity extends BaseActivity {
    private LinearLayout mUserMsgBackLl;
    private TextView mUserMsgPastTv;
    private EditText mUserMsgEtName;
    private ImageView iv_next;
    private UserDetailMsgInfor.ResultEntity mUserMsgDetailInfo;

    @Override
    public int loadLayoutView() {
        return R.layout.activity_user_msg_name;
    }

    @Override
    public void findViewById() {
        iv_next = (ImageView) findViewById(R.id.user_msg_iv_next);
        mUserMsgBackLl = (LinearLayout) findViewById(R.id.user_msg_back_ll);
        mUserMsgPastTv = (TextView) findViewById(R.id.user_msg_past_tv);
        mUserMsgEtName = (EditText) findViewById(R.id.user_msg_et_name);
    }

    @Override
    public void initData() {
        // Registers this screen, so that a successful save on the birthday screen finishes it too.
        mUserUpdateActivities.add(this);
        mUserMsgDetailInfo = (UserDetailMsgInfor.ResultEntity) getIntent().getSerializableExtra("userInfo");
        if (mUserMsgDetailInfo != null) {
            // Fills in the current nick, so "Next" without edits resends it unchanged.
            mUserMsgEtName.setText(mUserMsgDetailInfo.getNick());
        }
        iv_next.setOnClickListener(this);
        mUserMsgBackLl.setOnClickListener(this);
        mUserMsgPastTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_msg_iv_next:
                // The text is trimmed, so input made only of spaces counts as empty: a toast
                // appears, nothing is stored and the screen stays.
                String name = mUserMsgEtName.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    Toast.makeText(mActivity, R.string.please_input_new_name, Toast.LENGTH_LONG).show();
                    break;
                }
                // Like the gender, the nick is only collected here; the birthday screen sends it.
                mUserUpdateRequestParams.put("nick", name);
                toSexActivity();
                break;
            // Skipping adds no nick and leaves the shared params as they are.
            case R.id.user_msg_past_tv:
                toSexActivity();
                break;
            case R.id.user_msg_back_ll:
                finish();
                break;
        }
    }

    private void toSexActivity() {
        Intent intent = new Intent(this, UserMsgSexActivity.class);
        // The same profile object travels through every step, so each screen can pre-fill its own
        // field from it.
        intent.putExtra("userInfo", mUserMsgDetailInfo);
        startActivity(intent);
        finish();
    }
}
