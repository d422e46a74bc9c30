/*
 * Shows the account page: a header that switches between a login prompt and the user's nickname,
 * join days and avatar, plus order-count badges, a coupon line and rows that open other screens.
 * findViewById(View) binds the widgets to fields, initData makes this fragment the click listener
 * and draws the logged-out header, and onResume reads the stored token to decide whether to fetch
 * the account summary from /Account/myhome. The fetch callbacks rewrite the header and badges
 * through the shared view fields. onClick routes each row by view id, checking the token again so
 * that screens needing an account fall back to the login action.
 */
package com.ya.apple.mall.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ya.apple.async.http.RequestParams;
import com.ya.apple.async.http.YaApple_ResponseHeader;
import com.ya.apple.mall.R;
import com.ya.apple.mall.info.RemindListInfo;
import com.ya.apple.mall.info.UserMsgInfo;
import com.ya.apple.mall.ui.activity.H5Activity;
import com.ya.apple.mall.ui.activity.MyCouponActivity;
import com.ya.apple.mall.ui.activity.OrderListActivity;
import com.ya.apple.mall.ui.activity.UserMessageActivity;
import com.ya.apple.mall.ui.activity.UserMsgRemindActivity;
import com.ya.apple.mall.ui.activity.UserMsgRemindAddActivity;
import com.ya.apple.mall.ui.activity.UserMsgRemindListActivity;
import com.ya.apple.mall.ui.activity.UserSetActivity;
import com.ya.apple.mall.utils.CommonUtil;
import com.ya.apple.parsejson.JSON;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * The fragment is its own click listener: every clickable row passes this to setOnClickListener,
 * and onClick tells them apart by view id.
 */
public class MeFragment extends BaseFragment {
    /*登录或是没登录*/
    public boolean isLogin;

    /*提醒设置*/
    private RelativeLayout mUserFytx;
    /*头像区域*/
    private RelativeLayout mUserCenterRl, mRelativeLayout_set, mUserMsg;
    /*用户信息展示区*/
    private RelativeLayout mUserCouponRl;
    /**
     * Row for the full order list, opened with orderType 0.
     */
    private RelativeLayout mUserOrderRl;
    /**
     * The three status rows open the same order list and differ only in the orderType extra, 1, 2
     * or 3, set in onClick.
     */
    private RelativeLayout mUserNotPayRl;
    private RelativeLayout mUserNotDeliveryRl;
    private RelativeLayout mUserDeliveryRl;
    /**
     * These two rows open H5Activity with H5Param 4 and 2 and need no token.
     */
    private RelativeLayout mUserAboutYaAppleRl;
    private RelativeLayout mUserHelperCenterRl;
    /*用户没有登录的时候*/
    private ImageView mUser_login;
    /*用户昵称，加入天数*/
    private TextView mUserHeadNickTv, mUserHeadDateTv;
    /*用户头像View*/
    private ImageView mUserHeadImageView;

    /*订单数量及优惠券*/
    private TextView mUserNotDeliveryNumTv, mUserDeliveryNumTv,
            mUserNotPayNumTv, mUserCouponAmountTv, mUserCouponsTv;
    /*用户当前账号所有信息*/
    private UserMsgInfo mUserMsgInfo;

    /**
     * Becomes true after the first summary that parses, and this class never sets it back to
     * false.
     */
    private boolean mHasGotMsg;

    @Override
    protected int loadView() {
        // Layout resource whose ids findViewById(View) looks up, so each id used there must exist
        // in it.
        return R.layout.fragment_me;
    }

    @Override
    protected boolean initData(View rootView, Bundle savedInstanceState) {
        // Relies on findViewById(View) having already filled these fields, since each listener is
        // attached to one of them; the login image gets its listener in initStart instead.
        mRelativeLayout_set.setOnClickListener(this);
        mUserCenterRl.setOnClickListener(this);
        mUserCouponRl.setOnClickListener(this);
        mUserOrderRl.setOnClickListener(this);
        mUserNotDeliveryRl.setOnClickListener(this);
        mUserDeliveryRl.setOnClickListener(this);
        mUserNotPayRl.setOnClickListener(this);
        mUserFytx.setOnClickListener(this);
        mUserAboutYaAppleRl.setOnClickListener(this);
        mUserHelperCenterRl.setOnClickListener(this);

        // Starts from the logged-out header; onResume replaces it only when a token exists and the
        // summary request succeeds.
        initStart();
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A null or empty token counts as logged out, and isLogin is recomputed on every resume.
        String token = CommonUtil.getToken(mActivity);
        isLogin = !TextUtils.isEmpty(token);
        // A resumed but hidden fragment makes no request and takes the else branch, so its badges
        // are hidden just as for a logged-out user.
        if (isLogin && isVisible()) {
            System.out.println("meFragment onResume();");
            getUserMsg();
        } else {
            // Only the three order badges are hidden here; the coupon line and the header keep
            // whatever they showed before.
            mUserNotPayNumTv.setVisibility(View.GONE);
            mUserDeliveryNumTv.setVisibility(View.GONE);
            mUserNotDeliveryNumTv.setVisibility(View.GONE);
        }
    }

    /**
     * 界面初始化（未登录状态）
     */
    public void initStart() {
        // Shows the login image and its caption, hides the nickname block and puts back the
        // bundled avatar drawable.
        mUser_login.setVisibility(View.VISIBLE);
        findViewById(R.id.user_btn_tv).setVisibility(View.VISIBLE);
        mUserMsg.setVisibility(View.GONE);

        mUserHeadImageView.setImageResource(R.drawable.user_head2);
        // Attaching the listener here means each call to initStart, including through
        // notifyDataChange, registers this same listener again.
        mUser_login.setOnClickListener(this);
    }

    /**
     * 接口调用
     */
    public void getUserMsg() {
        mRequestParams = new RequestParams();

        getDataFromServer("/Account/myhome",
                new DataCallback<UserMsgInfo>() {

                    @Override
                    public UserMsgInfo parseResponse(String rawJsonData, JSONObject response) throws Throwable {
                        // The raw text must contain the key JoinDay to be parsed; a body such as
                        // one holding only an error message returns null, which the success
                        // callback below treats as logged out.
                        if (!TextUtils.isEmpty(rawJsonData) && rawJsonData.contains("JoinDay")) {
                            return JSON.parseObject(response.toString(), UserMsgInfo.class);
                        }
                        return null;
                    }

                    @Override
                    public void onParseResponseSuccess(int rspCode, YaApple_ResponseHeader header, String rspDesc, UserMsgInfo response) {
                        System.out.println("--- onParseResponseSuccess response : " + response);
                        // A null result from parseResponse lands in the else branch and restores
                        // the logged-out header.
                        if (response != null) {
                            mUserMsgInfo = response;
                            mHasGotMsg = true;
                            /*设置可见:昵称，加入时间*/
                            mUser_login.setVisibility(View.GONE);
                            findViewById(R.id.user_btn_tv).setVisibility(View.GONE);
                            mUserMsg.setVisibility(View.VISIBLE);
                            // An empty nickname leaves the text view unchanged, so a value from an
                            // earlier fetch stays on screen.
                            if (!TextUtils.isEmpty(mUserMsgInfo.getNick())) {
                                mUserHeadNickTv.setText(mUserMsgInfo.getNick());
                            }
                            if (!TextUtils.isEmpty(mUserMsgInfo.getJoinDay())) {
                                // The join line is prefix resource, day count and suffix resource
                                // joined; JoinDay "12" gives the prefix, then 12, then the suffix.
                                mUserHeadDateTv.setText(getResString(R.string.person_center_join) + mUserMsgInfo.getJoinDay() + getResString(R.string.person_center_join_day));
                            }
                            // With no avatar URL the current image stays, which is the bundled
                            // drawable after initStart.
                            if (!TextUtils.isEmpty(mUserMsgInfo.getHeadPortrait())) {
                                //加载头像
                                ImageLoader.getInstance().displayImage(mUserMsgInfo.getHeadPortrait(), mUserHeadImageView, CommonUtil.getImageOption());
                            }

                            // The count is compared as a string, so only exactly "0" hides a
                            // badge; any other value, "00" or null included, shows it.
                            if (!"0".equals(response.getNotPaying())) {//待付款
                                mUserNotPayNumTv.setText(response.getNotPaying());
                                mUserNotPayNumTv.setVisibility(View.VISIBLE);
                            } else {
                                mUserNotPayNumTv.setVisibility(View.GONE);
                            }

                            if (!"0".equals(response.getNotDelivery())) {//待发货
                                mUserNotDeliveryNumTv.setText(response.getNotDelivery());
                                mUserNotDeliveryNumTv.setVisibility(View.VISIBLE);
                            } else {
                                mUserNotDeliveryNumTv.setVisibility(View.GONE);
                            }
                            if (!"0".equals(response.getDelivery())) {//待收货
                                mUserDeliveryNumTv.setText(response.getDelivery());
                                mUserDeliveryNumTv.setVisibility(View.VISIBLE);
                            } else {
                                mUserDeliveryNumTv.setVisibility(View.GONE);
                            }
                            // The coupon line is hidden on an empty message rather than on "0",
                            // unlike the order badges.
                            if (!TextUtils.isEmpty(response.getCouponMsg())) {
                                mUserCouponAmountTv.setText(response.getCouponMsg());
                                mUserCouponAmountTv.setVisibility(View.VISIBLE);
                            } else {
                                mUserCouponAmountTv.setVisibility(View.GONE);
                            }
                        } else {
                            /*显示没有登录*/
                            mUser_login.setVisibility(View.VISIBLE);
                            findViewById(R.id.user_btn_tv).setVisibility(View.VISIBLE);
                            mUserHeadImageView.setImageResource(R.drawable.user_head2);
                            mUserMsg.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onResponseFailure(int rspCode, YaApple_ResponseHeader header, String rawJsonData) {
                        // A failed request reverts only the header; badges keep their previous
                        // state.
                        System.out.println("onResponseFailure responseData : " + rawJsonData);
                        /*当前没有登录显示没有登录*/
                        mUser_login.setVisibility(View.VISIBLE);
                        findViewById(R.id.user_btn_tv).setVisibility(View.VISIBLE);
                        mUserMsg.setVisibility(View.GONE);
                        mUserHeadImageView.setImageResource(R.drawable.user_head2);
                    }
                });
    }

    /**
     * The btn argument is not used; each widget is found by its id, and this must run before
     * initData attaches listeners.
     */
    @Override
    protected void findViewById(View btn) {
        /*用户设置*/
        mRelativeLayout_set = (RelativeLayout) findViewById(R.id.user_sz);
        mUserMsg = (RelativeLayout) findViewById(R.id.below_userhead);
        //登录按钮
        mUser_login = (ImageView) findViewById(R.id.user_btn);

        mUserHeadNickTv = (TextView) findViewById(R.id.user_head_nick_tv);
        mUserHeadDateTv = (TextView) findViewById(R.id.user_head_date_tv);
        mUserHeadImageView = (ImageView) findViewById(R.id.userhead_ImageView);
        mUserCenterRl = (RelativeLayout) findViewById(R.id.user_center_head_rl);
        //我的优惠券
        mUserCouponRl = (RelativeLayout) findViewById(R.id.user_yhq_Rl);
        //我的订单
        mUserOrderRl = (RelativeLayout) findViewById(R.id.user_order_rl);
        mUserNotPayRl = (RelativeLayout) findViewById(R.id.user_not_pay_rl);
        mUserNotDeliveryRl = (RelativeLayout) findViewById(R.id.user_not_deliver_rl);
        mUserDeliveryRl = (RelativeLayout) findViewById(R.id.user_receipt_rl);
        //提醒设置
        mUserFytx = (RelativeLayout) findViewById(R.id.user_fytx);
        //关于Ya·Apple
        mUserAboutYaAppleRl = (RelativeLayout) findViewById(R.id.user_ya_apple);
        //帮助中心
        mUserHelperCenterRl = (RelativeLayout) findViewById(R.id.user_bzzx_rl);
        //待发货
        mUserNotDeliveryNumTv = (TextView) findViewById(R.id.user_not_delivery_num_tv);
        //待收货
        mUserDeliveryNumTv = (TextView) findViewById(R.id.user_delivery_num_tv);
        //待支付
        mUserNotPayNumTv = (TextView) findViewById(R.id.user_not_pay_num_tv);
        //优惠券金额
        mUserCouponAmountTv = (TextView) findViewById(R.id.me_coupon_amount_tv);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.user_sz:          //设置页
                Intent intent = new Intent(mActivity, UserSetActivity.class);
                // Started through the host activity, so the result for request code 11 reaches
                // that activity's onActivityResult, not this fragment.
                mActivity.startActivityForResult(intent, 11);
                break;
            case R.id.user_center_head_rl:  //头像部分
                // The token is read again on each click instead of using isLogin, so a login
                // finished after onResume is taken into account.
                String token = CommonUtil.getToken(mActivity);
                if (!TextUtils.isEmpty(token)) {
                    Intent intent_user = new Intent();
                    intent_user.setClass(mActivity, UserMessageActivity.class);
                    startActivity(intent_user);
                } else {
                    Intent log_intent = new Intent();
                    // Same implicit action as the login button; its result with request code 384
                    // also goes to the host activity.
                    log_intent.setAction("com.ya.apple.TARGET_80");
                    mActivity.startActivityForResult(log_intent, 384);
                }
                break;
            case R.id.user_btn:
                Intent lgo_intent = new Intent();
                lgo_intent.setAction("com.ya.apple.TARGET_80");
                mActivity.startActivityForResult(lgo_intent, 384);
                break;

            case R.id.user_order_rl:
                String token_order = CommonUtil.getToken(mActivity);
                if (!TextUtils.isEmpty(token_order)) {
                    Intent intent_order = new Intent();
                    // orderType 0 marks the full list; the status rows below pass 1, 2 and 3.
                    intent_order.putExtra("orderType", 0);
                    intent_order.setClass(mActivity, OrderListActivity.class);
                    startActivity(intent_order);
                } else {
                    Intent log_intent = new Intent();
                    log_intent.setAction("com.ya.apple.TARGET_80");
                    // Unlike the header and reminder rows, the order rows start the login action
                    // without a request code, so no result comes back.
                    mActivity.startActivity(log_intent);
                }
                break;

            case R.id.user_not_pay_rl:
                String tokens = CommonUtil.getToken(mActivity);
                if (!TextUtils.isEmpty(tokens)) {
                    Intent intent_notpay = new Intent();
                    intent_notpay.putExtra("orderType", 1);
                    intent_notpay.setClass(mActivity, OrderListActivity.class);
                    startActivity(intent_notpay);
                } else {
                    Intent log_intent = new Intent();
                    log_intent.setAction("com.ya.apple.TARGET_80");
                    mActivity.startActivity(log_intent);
                }
                break;

            case R.id.user_not_deliver_rl:
                String tokennot = CommonUtil.getToken(mActivity);
                if (!TextUtils.isEmpty(tokennot)) {
                    Intent intent_notpay = new Intent();
                    intent_notpay.putExtra("orderType", 2);
                    intent_notpay.setClass(mActivity, OrderListActivity.class);
                    startActivity(intent_notpay);
                } else {
                    Intent log_intent = new Intent();
                    log_intent.setAction("com.ya.apple.TARGET_80");
                    mActivity.startActivity(log_intent);
                }
                break;

            case R.id.user_receipt_rl:
                String tokennot1 = CommonUtil.getToken(mActivity);
                if (!TextUtils.isEmpty(tokennot1)) {
                    Intent intent_notpay = new Intent();
                    intent_notpay.putExtra("orderType", 3);
                    intent_notpay.setClass(mActivity, OrderListActivity.class);
                    startActivity(intent_notpay);
                } else {
                    Intent log_intent = new Intent();
                    log_intent.setAction("com.ya.apple.TARGET_80");
                    mActivity.startActivity(log_intent);
                }
                break;

            case R.id.user_yhq_Rl:
                String tokencoupon = CommonUtil.getToken(mActivity);
                if (!TextUtils.isEmpty(tokencoupon)) {
                    Intent intentcoupon = new Intent();
                    intentcoupon.setClass(mActivity, MyCouponActivity.class);
                    startActivity(intentcoupon);
                } else {
                    // The coupon row shows a toast when logged out instead of opening the login
                    // action.
                    Toast.makeText(mActivity, "你还没有登录，请先登录", 1).show();
                }
                break;
            //消息提醒列表
            case R.id.user_fytx:
                String tokenRemind = CommonUtil.getToken(mActivity);
                // The check is inverted compared with the other rows: an empty token opens the
                // login action, otherwise the reminder list opens.
                if (TextUtils.isEmpty(tokenRemind)) {
                    Intent log_intent = new Intent();
                    log_intent.setAction("com.ya.apple.TARGET_80");
                    mActivity.startActivityForResult(log_intent, 384);
                } else {
                    Intent intentRemind = new Intent();
                    intentRemind.setClass(mActivity, UserMsgRemindListActivity.class);
                    startActivity(intentRemind);
                }
                break;
            //关于Ya·Apple
            case R.id.user_ya_apple:
                Intent intent_aboutYaApple = new Intent();
                intent_aboutYaApple.putExtra("H5Param", 4);
                intent_aboutYaApple.setClass(mActivity, H5Activity.class);
                startActivity(intent_aboutYaApple);
                break;
            //帮助中心
            case R.id.user_bzzx_rl:
                Intent h5HelpIntent = new Intent();
                h5HelpIntent.putExtra("H5Param", 2);
                h5HelpIntent.setClass(mActivity, H5Activity.class);
                startActivity(h5HelpIntent);
                break;
        }

    }

    /**
     * Chooses which reminder screen to open from the server's current list: the list screen when
     * it has entries, the intro screen when it is empty, and the add screen on any failure.
     */
    private void getRemindList() {
        getDataFromServer("/takingremind/list/",
                new DataCallback<List<RemindListInfo>>() {
                    @Override
                    public List<RemindListInfo> parseResponse(String rawJsonData, JSONObject response) throws Throwable {
                        if (response != null) {
                            // optString returns an empty string when RemindList is absent, so a
                            // missing field ends as null instead of a parse error.
                            String remindListStr = response.optString("RemindList");
                            if (!TextUtils.isEmpty(remindListStr)) {
                                return JSON.parseArray(remindListStr, RemindListInfo.class);
                            }
                        }
                        return null;
                    }

                    @Override
                    public void onParseResponseSuccess(int rspCode, YaApple_ResponseHeader header, String rspDesc, List<RemindListInfo> response) {
                        // A null result and an empty list are handled the same way, both opening
                        // UserMsgRemindActivity.
                        if (response != null && response.size() > 0) {
                            Intent intent = new Intent();
                            intent.setClass(mActivity, UserMsgRemindListActivity.class);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent();
                            intent.setClass(mActivity, UserMsgRemindActivity.class);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onResponseFailure(int rspCode, YaApple_ResponseHeader header, String rawJsonData) {
                        // The server's description from the response header is appended to the
                        // toast text before the add screen opens.
                        Toast.makeText(mActivity, "网络状态不好，请稍后再试" + header.getRspDesc(), Toast.LENGTH_LONG).show();
                        Intent intent = new Intent();
                        intent.setClass(mActivity, UserMsgRemindAddActivity.class);
                        startActivity(intent);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, List<RemindListInfo> errorResponse) {
                        // Each failure overload keeps the base class behaviour first, then opens
                        // the add screen, so every failure path ends on the same screen.
                        super.onFailure(statusCode, headers, throwable, rawJsonData, errorResponse);
                        Intent intent = new Intent();
                        intent.setClass(mActivity, UserMsgRemindAddActivity.class);
                        startActivity(intent);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        super.onFailure(statusCode, headers, responseBody, error);
                        Intent intent = new Intent();
                        intent.setClass(mActivity, UserMsgRemindAddActivity.class);
                        startActivity(intent);
                    }
                });
    }

    /**
     * Resets only the header to the logged-out state; badges and the coupon line are left as they
     * are.
     */
    public void notifyDataChange() {
        initStart();
    }

}
