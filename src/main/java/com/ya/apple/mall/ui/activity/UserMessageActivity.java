/*
 * Shows the signed-in user's profile and links to the screens that edit it. initData registers the
 * screen in the shared mUserUpdateActivities collection, wires the clicks, and requests
 * "Account/Profile/". parseResponse turns the body into a UserDetailMsgInfor.ResultEntity, and the
 * success handler fills the head image and the text views from it. The parsed entity is kept in
 * mUserMsgInfo so the edit row can hand it to UserMsgNameActivity. The other rows open the address
 * and account-safety screens without extras.
 */
package com.ya.apple.mall.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ya.apple.async.http.YaApple_ResponseHeader;
import com.ya.apple.mall.R;
import com.ya.apple.mall.models.pojo.UserDetailMsgInfor;
import com.ya.apple.mall.utils.CommonUtil;
import com.ya.apple.parsejson.JSON;

import org.json.JSONObject;

/**
 * 个人信息
 */
public class UserMessageActivity extends BaseActivity {

    private LinearLayout   mUserMsgEditLl;
    private RelativeLayout mUserMsgAddressRl;
    /** 返回键 */
    private RelativeLayout mUserMessageBackRl;
    /** 头像 */
    private ImageView      mUserMsgHead;
    /** 用户昵称 */
    private TextView       mUserMsgNick;
    /** 出生地和生日 */
    private TextView       mUserMsgAddressBirthday;
    /** 加入的天数 */
    private TextView       mUserMsgJoinDay;
    /** 什么值得买 */
    private TextView       mUserMsgWant2Know;
    /**
     * Set only when a profile response parses to a non-null entity. Until then it is null, and an
     * edit click passes a null extra.
     */
    private UserDetailMsgInfor.ResultEntity mUserMsgInfo;
    /** 账户与安全 */
    private RelativeLayout mAccountSafeRl;

    @Override
    public int loadLayoutView() {
        return R.layout.activity_user_message;
    }


    @Override
    public void findViewById() {
        mUserMsgEditLl = (LinearLayout) findViewById(R.id.user_msg_edit_ll);
        mUserMsgAddressRl = (RelativeLayout) findViewById(R.id.user_msg_address_rl);
        mUserMessageBackRl = (RelativeLayout) findViewById(R.id.user_message_back_rl);
        mUserMsgHead = (ImageView) findViewById(R.id.user_msg_head);
        mUserMsgNick = (TextView) findViewById(R.id.user_msg_nick);
        mUserMsgAddressBirthday = (TextView) findViewById(R.id.user_msg_address_birthday);
        mUserMsgJoinDay = (TextView) findViewById(R.id.user_msg_join_day);
        mUserMsgWant2Know = (TextView) findViewById(R.id.user_msg_want2know);
        mAccountSafeRl = (RelativeLayout) findViewById(R.id.account_safe_rl);
    }

    @Override
    public void initData() {
        // Registers this screen in the shared mUserUpdateActivities collection before the
        // listeners are set and the profile request starts.
        mUserUpdateActivities.add(this);
        
        mUserMsgAddressRl.setOnClickListener(this);
        mUserMessageBackRl.setOnClickListener(this);
        mUserMsgEditLl.setOnClickListener(this);
        mAccountSafeRl.setOnClickListener(this);
        getDataFromServer("Account/Profile/", new DataCallback<UserDetailMsgInfor.ResultEntity>() {

            @Override
            public UserDetailMsgInfor.ResultEntity parseResponse(String jsonString,
                    JSONObject jsonObject) throws Throwable {
                UserDetailMsgInfor.ResultEntity userMsgInfo = null;
                if (jsonObject != null) {
                    // The JSON object is turned back into a string only so it can be parsed into
                    // UserDetailMsgInfor.ResultEntity; a null body yields null data, which the success handler
                    // skips.
                    userMsgInfo = JSON.parseObject(jsonObject.toString(),
                            UserDetailMsgInfor.ResultEntity.class);
                }
                return userMsgInfo;
            }

            @Override
            public void onParseResponseSuccess(int resultCode,
                    YaApple_ResponseHeader yaAppleHeader, String jsonResult,
                    UserDetailMsgInfor.ResultEntity data) {
                if (data != null) {
                    mUserMsgInfo = data;
                    // Universal Image Loader fetches the head portrait into the view using the
                    // shared display options from CommonUtil.getImageOption().
                    ImageLoader.getInstance().displayImage(data.getHeadPortrait(),
                            mUserMsgHead, CommonUtil.getImageOption());
                    mUserMsgNick.setText(data.getNick());
                    // Address and birthday share one view, separated by two spaces.
                    mUserMsgAddressBirthday.setText(data.getAddress()
                            + "  "
                            + data.getBirthday());
                    mUserMsgJoinDay.setText(data.getJoinDay());
                    mUserMsgWant2Know.setText(data.getWant());
                }
            }

            // Failures are ignored, so the views keep their layout defaults and mUserMsgInfo stays
            // null.
            @Override
            public void onResponseFailure(int resultCode,
                    YaApple_ResponseHeader yaAppleHeader, String jsonResult) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        // A fresh Intent is built on every click. Each navigating case sets its own target class,
        // and the back case leaves the Intent unused.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.user_message_back_rl:
                finish();
                break;
            case R.id.user_msg_edit_ll:
                intent.setClass(mActivity, UserMsgNameActivity.class);
                // "userInfo" is the extra key the name-edit screen reads; passing the object
                // requires UserDetailMsgInfor.ResultEntity to be Serializable or Parcelable.
                intent.putExtra("userInfo", mUserMsgInfo);
                startActivity(intent);
                break;
            case R.id.user_msg_address_rl:
                intent.setClass(mActivity, CartAddressActivity.class);
                startActivity(intent);
                break;
            case R.id.account_safe_rl:
                intent.setClass(mActivity, UserSafeActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

}
