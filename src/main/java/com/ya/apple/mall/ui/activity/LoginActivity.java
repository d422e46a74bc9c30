/*
 * Runs the login screen, which supports phone-plus-code login, account-plus-password login, Weixin
 * authorization and QQ login. Typing in the inputs drives the TextChange watcher, which shows or
 * hides the clear icons and the send-code views and enables the login button. A click on the
 * send-code view starts a Timer whose ticks go through the Handler to count down 60 seconds on
 * screen, and it also requests an SMS code. Login and QQ success save the token and customer id
 * through CommonUtil, set result 11111 and finish. The LoginType field set by the mode toggle
 * decides which form fields are checked and sent.
 */
package com.ya.apple.mall.ui.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.connect.UserInfo;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.ya.apple.async.http.YaApple_ResponseHeader;
import com.ya.apple.mall.R;
import com.ya.apple.mall.utils.CommonUtil;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class LoginActivity extends BaseActivity {

    private EditText mLoginUsernameEt;                           //手机号

    private EditText mLoginPasswordEt;                           //密码

    private TextView mLoginUserNameTitleTv;                    //输入手机号text

    private ImageView mClearTextPassWordIv;                     //删除输入密码框的文本图标

    private ImageView mClearTextUserNameIv;                     //删除输入手机框的文本图标

    private Button mLoginBtn;                                     //登录按钮

    private Button mLoginBtnClose;                               //登录页面的右上角关闭按钮

    private TextView mLoginYzmTv;                               //验证码按钮

    private TextView mLoginYzDjsTv;                             //点此获取语音验证码按钮

    private TextView mLoginUserTv;                              //手机验证登录按钮

    private TextView mLoginPasswordTv;                          //密码验证码 TextView

    /**
     * Prefix of the countdown text; its 8 characters put the seconds at index 8, which the red
     * span relies on.
     */
    private String mTextBefore = "没收到短信 ? ";               //点此获取语音验证码按钮: 60秒后点此获取语音验证码

    private String mTextAfter = " 秒后点此获取语音验证码";

    /**
     * "1" means code login and "0" means password login; onClick's login branch reads it to choose
     * checks and the parameter name.
     */
    private String LoginType = "1";                             //登录方式标识

    private Timer mTimer;

    /**
     * Total countdown length in milliseconds; initTimer copies it into mTime so each countdown
     * starts again from 60 seconds.
     */
    private long mLenght = 60 * 1000;    //设置按钮显示时间间隔

    /**
     * Remaining countdown in milliseconds, lowered by 1000 on each Handler tick and printed as
     * mTime / 1000.
     */
    private long mTime;

    private TimerTask mTimerTask;

    private IWXAPI mWeixinApi;

    private ImageView mLoginWeixin;                                 //微信登录

    private ImageView mLogin_qq;

    private Tencent mTencent;

    @Override
    protected void onResume() {
        super.onResume();
        //第三方登录完成后关闭此界面
        if(CommonUtil.isThirdLogin(mActivity)){
            CommonUtil.setThirdLogin(false,mActivity);
            finish();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The app is registered with the Weixin API as soon as the screen is created; the Weixin
        // click branch creates and registers a new instance with signature checking turned on.
        mWeixinApi = WXAPIFactory.createWXAPI(this, "YOUR_WEIXIN_APP_ID", false);
        mWeixinApi.registerApp("YOUR_WEIXIN_APP_ID");

    }


    @Override
    public int loadLayoutView() {
        return R.layout.activity_login;
    }



    @Override
    public void findViewById() {

        mLoginUsernameEt = (EditText) findViewById(R.id.login_et_username);

        mLoginPasswordEt = (EditText) findViewById(R.id.login_et_userword);

        mLoginUserNameTitleTv = (TextView) findViewById(R.id.login_userName_title_tv);

        mClearTextPassWordIv = (ImageView) findViewById(R.id.clear_textPassWord_iv);

        mClearTextUserNameIv = (ImageView) findViewById(R.id.clear_mobile_text_iv);

        mLoginBtn = (Button) findViewById(R.id.login_btn);

        mLoginBtnClose = (Button) findViewById(R.id.login_btn_close);

        mLoginYzmTv = (TextView) findViewById(R.id.login_tv_yzm);

        mLoginYzDjsTv = (TextView) findViewById(R.id.login_tv_yzm_djs);

        mLoginUserTv = (TextView) findViewById(R.id.login_tv_user);

        mLoginPasswordTv = (TextView) findViewById(R.id.login_tv_password);

        mLoginWeixin = (ImageView) findViewById(R.id.login_weixin);

        mLogin_qq = (ImageView) findViewById(R.id.login_qq);
    }

    @Override
    public void initData() {

        mLoginUsernameEt.addTextChangedListener(new TextChange());                 //监听用户名编辑框的输入变化
        mLoginPasswordEt.addTextChangedListener(new TextChange());                 //监听密码编辑框的输入变化
        // mLoginPasswordTv is a label, so this watcher fires when onClick changes its text between
        // "验证码" and "密    码", and that re-evaluates which code views are shown for the new mode.
        mLoginPasswordTv.addTextChangedListener(new TextChange());
        mLoginYzmTv.setOnClickListener(this);                               //点击发送验证码
        mLoginUserTv.setOnClickListener(this);                              //点击手机验证登录,或账号密码登录
        mLoginYzDjsTv.setOnClickListener(this);                             //重新得到验证码
        mLoginBtnClose.setOnClickListener(this);                            //点击右上角的小叉
        mLoginBtn.setOnClickListener(this);                                 //点击登录
        // The Weixin icon and its caption are removed when the Weixin app is not installed, so the
        // user cannot start an authorization that has no app to handle it.
        if (checkWeixinInstalled()) {
            mLoginWeixin.setOnClickListener(this);                              //点击微信登录
        } else {
            mLoginWeixin.setVisibility(View.GONE);
            findViewById(R.id.login_weixin_tv).setVisibility(View.GONE);
        }
        mLogin_qq.setOnClickListener(this);                                 //qq登录
        mClearTextUserNameIv.setOnClickListener(this);                      //清除输入文本
        mClearTextPassWordIv.setOnClickListener(this);                      //清除输入密码
    }


    /**
     * 验证手机格式
     */
    public static boolean isMobileNum(String mobiles) {
        // Accepts exactly 11 digits that begin with 13, 14, 15, 17 or 18; for example
        // "13812345678" matches, while "16812345678" and the 10-digit "1381234567" do not.
        String telRegex = "^((13[0-9])|(14[0-9])|(15[0-9])|(17[0-9])|(18[0-9]))\\d{8}$";
        Pattern p = Pattern.compile(telRegex);
        Matcher m = p.matcher(mobiles);
        return m.matches();

    }

    /**
     * Builds a fresh Timer and TimerTask each time; clearTimer cancels the old pair, and a
     * cancelled Timer cannot accept new tasks.
     */
    private void initTimer() {
        mTime = mLenght;
        mTimer = new Timer();
        mTimerTask = new TimerTask() {
            public void run() {
                // The task runs on the Timer's background thread, so it only posts message 1 and
                // lets the Handler update the views on the main thread.
                handler.sendEmptyMessage(1);
            }
        };
    }

    /**
     * Stops the countdown and drops both references, so a later initTimer starts from a clean
     * state.
     */
    private void clearTimer() {
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = null;
    }


    /**
     * Each tick shows the current seconds and then subtracts one second. The send-code branch
     * shows 60 and schedules the task with delay 0, so the first tick shows 60 again. After the
     * tick that shows 0, mTime becomes -1000, the views are reset and the timer stops, giving 61
     * ticks in all.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            SpannableStringBuilder style = new SpannableStringBuilder(mTextBefore + (mTime / 1000) + mTextAfter);
            // The red span covers indices 8 to 10, the two characters after the prefix. For a
            // count such as 45 that is both digits; for 9 it is the digit plus the leading space
            // of mTextAfter.
            style.setSpan(new ForegroundColorSpan(Color.RED), 8, 10, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            // The voice-code view stays disabled for as long as the countdown text is shown.
            mLoginYzDjsTv.setEnabled(false);
            mLoginYzDjsTv.setText(style);
            mTime -= 1000;
            // Once the countdown has run out, both code views are enabled again and their texts
            // restored, so a new code can be requested.
            if (mTime < 0) {
                mLoginYzmTv.setEnabled(true);
                mLoginYzDjsTv.setEnabled(true);
                mLoginYzDjsTv.setText("点此获取语音验证码 ");
                mLoginYzmTv.setText("发送验证码");
                clearTimer();
            }

        }
    };



    /**
     * 编辑框输入监听
     */
    class TextChange implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence cs, int start, int before, int count) {

            // True only when the label reads exactly "验证码", that is, in code-login mode; in
            // password mode the label is "密    码", so this is false.
            boolean Sign1 = mLoginPasswordTv.getText().toString().equals("验证码");//判断密码输入框为验证码还是用户登录密码输入
            String et_username = mLoginUsernameEt.getText().toString().trim();

            // The username clear icon and its caption follow whether the trimmed text is empty, so
            // a field that holds only spaces counts as empty.
            if (!TextUtils.isEmpty(et_username)) {                                                   //对手机号框文本处理
                mClearTextUserNameIv.setVisibility(View.VISIBLE);
                findViewById(R.id.clear_mobile_text_tv).setVisibility(View.VISIBLE);
            } else {
                mClearTextUserNameIv.setVisibility(View.GONE);
                findViewById(R.id.clear_mobile_text_tv).setVisibility(View.GONE);
            }

            boolean Sign2 = isMobileNum(et_username);                                               //判断手机输入号是否正确

            String et_password = mLoginPasswordEt.getText().toString();

            // The password is not trimmed here, so a field of spaces alone still counts as filled
            // and shows the clear icon.
            boolean Sign3 = et_password.length() > 0 ? true : false;

            if (Sign3) {                                                                            //对输入密码的文本处理
                mClearTextPassWordIv.setVisibility(View.VISIBLE);
                findViewById(R.id.clear_textPassWord_tv).setVisibility(View.VISIBLE);
            } else {
                mClearTextPassWordIv.setVisibility(View.GONE);
                findViewById(R.id.clear_textPassWord_tv).setVisibility(View.GONE);
            }

            // The login button's state changes only in this branch. While the number is not a
            // valid phone number, only the send-code view is hidden, and the button and the
            // voice-code view keep whatever state they had before.
            if (Sign2) {                                                                         //手机号输入正确
                if (Sign1) {
                    mLoginYzmTv.setVisibility(View.VISIBLE);
                    mLoginYzDjsTv.setVisibility(View.VISIBLE);
                }
                // In password mode the send-code views are made invisible, not gone, so the layout
                // keeps their space.
                if (!Sign1) {                                                                 //账号密码输入框情况下，textview不显示
                    mLoginYzmTv.setVisibility(View.INVISIBLE);
                    mLoginYzDjsTv.setVisibility(View.INVISIBLE);
                }
                // The account must also pass isMobileNum in password mode for the button to become
                // enabled; for example "13812345678" with password "a" enables it, while "abc"
                // with any password does not.
                if (Sign2 && Sign3) {                                                            //手机号输入正确和密码长度大于0,登陆按钮的背景和Enabled
                    mLoginBtn.setTextColor(0xffffffff);
                    mLoginBtn.setEnabled(true);
                } else {
                    mLoginBtn.setTextColor(0xffd0efc6);
                    mLoginBtn.setEnabled(false);

                }
            } else {
                mLoginYzmTv.setVisibility(View.INVISIBLE);           //手机号码输入不正确,发送验证码按钮隐藏
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }


    }

    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.login_btn_close:
                finish();
                break;
            case R.id.login_tv_user:
                // The toggle's own text shows which mode a click switches to. The labels and
                // LoginType change together, and the label change fires TextChange to update the
                // code views.
                if (mLoginUserTv.getText().equals("账号密码登录")) {                    //手机验证码方式登录
                    mLoginUserTv.setText("手机验证登录");
                    mLoginUserNameTitleTv.setText("账    号");
                    mLoginPasswordTv.setText("密    码");
                    LoginType = "0";                                                  //密码登录方式
                } else {                                                        //账号登录方式
                    mLoginUserTv.setText("账号密码登录");
                    mLoginUserNameTitleTv.setText("手机号");
                    mLoginPasswordTv.setText("验证码");
                    LoginType = "1";                                                  //验证码登录方式
                }
                break;
            /** 清除文本内容 */
            case R.id.clear_mobile_text_iv:
                // Setting empty text fires TextChange, which then hides the clear icon and
                // re-evaluates the button.
                mLoginUsernameEt.setText("");
                break;
            case R.id.clear_textPassWord_iv:
                mLoginPasswordEt.setText("");
                break;
            case R.id.login_tv_yzm:                                             //发送验证码
                // Renaming the view and disabling it below blocks repeat sends until the Handler's
                // countdown enables it again.
                mLoginYzmTv.setText("已发送");                                  //不可重复点击
                initTimer();
                SpannableStringBuilder style = new SpannableStringBuilder(mTextBefore + (mTime / 1000) + mTextAfter);
                style.setSpan(new ForegroundColorSpan(Color.RED), 8, 10, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                mLoginYzDjsTv.setText(style);
                mLoginYzmTv.setEnabled(false);
                // Delay 0 with a 1000 ms period makes the first tick run at once, followed by one
                // tick per second.
                mTimer.schedule(mTimerTask, 0, 1000);
                mLoginYzDjsTv.setVisibility(View.VISIBLE);

                /** 发送短信验证码 */
                mRequestParams.add("Mobile", mLoginUsernameEt.getText().toString().trim());
                mRequestParams.add("VerCodeType", "0");
                mRequestParams.add("VerCodeFuncType", "10");
                getDataFromServer("vercode/send/", new DataCallback<Object>() {
                    @Override
                    public void onResponseFailure(int statusCode, YaApple_ResponseHeader responseHeader, String responseData) {
                        System.out.println("statusCode: " + statusCode + "responseHeader: " + responseHeader + "responseData: " + responseData);
                        System.out.println("responseHeader.getRspExceptionMsg() : " + responseHeader.getRspExceptionMsg());
                    }

                    @Override
                    public Object parseResponse(String rawJsonData, JSONObject jsonObject) throws Throwable {
                        System.out.println("parseResponse");
                        return null;
                    }

                    @Override
                    public void onParseResponseSuccess(int statusCode, YaApple_ResponseHeader responseHeader, String responseData, Object response) {
                        // Only logs the outcome; the countdown already running is not stopped when
                        // the send fails.
                        if (responseHeader.getRspCode() > 0) {
                            System.out.println("onParseResponseSuccess + responseHeader.getRspCode()>0");
                        } else {
                            System.out.println(responseHeader.getRspExceptionMsg());
                        }
                    }
                });
                break;
            case R.id.login_tv_yzm_djs:                                         //点此获取语音验证码,60秒后点此获取语音验证码
                // The voice-code view is disabled here and is only enabled again when a running
                // countdown ends in the Handler.
                mLoginYzDjsTv.setText("已发送");
                mLoginYzDjsTv.setEnabled(false);

                /** 点此获取语音验证码,发送验证码 */
                mRequestParams.add("Mobile", mLoginUsernameEt.getText().toString().trim());
                mRequestParams.add("VerCodeType", "1");
                mRequestParams.add("VerCodeFuncType", "10");
                getDataFromServer("vercode/send/", new DataCallback<Object>() {
                    @Override
                    public void onResponseFailure(int statusCode, YaApple_ResponseHeader responseHeader, String responseData) {
                        System.out.println("statusCode: " + statusCode + "responseHeader: " + responseHeader + "responseData: " + responseData);
                        System.out.println("responseHeader.getRspExceptionMsg() : " + responseHeader.getRspExceptionMsg());
                    }

                    @Override
                    public Object parseResponse(String rawJsonData, JSONObject jsonObject) throws Throwable {
                        System.out.println("parseResponse");
                        return null;
                    }

                    @Override
                    public void onParseResponseSuccess(int statusCode, YaApple_ResponseHeader responseHeader, String responseData, Object response) {
                        if (responseHeader.getRspCode() > 0) {
                            System.out.println("onParseResponseSuccess + responseHeader.getRspCode()>0");
                        } else {
                            System.out.println(responseHeader.getRspExceptionMsg());
                        }
                    }
                });
                break;
            case R.id.login_btn:                                                //登录
                // Both fields are trimmed before checking and sending, so leading or trailing
                // spaces never reach the server.
                String userName = mLoginUsernameEt.getText().toString().trim();
                String passWord = mLoginPasswordEt.getText().toString().trim();
                String passwordType;                                            //密码参数类型
                // Code login also requires a valid phone number, while password login only
                // requires two non-empty fields; the break skips the request when a check fails.
                if (LoginType.equals("1")) {                               //验证码方式登录
                    if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(passWord) || !isMobileNum(userName)) {
                        Toast.makeText(mActivity, "验证码或手机号错误", Toast.LENGTH_LONG).show();
                        break;
                    }
                    // passwordType names the request parameter that carries the second field, so
                    // the same code sends either VerCode or Password.
                    passwordType = "VerCode";
                } else {                                                  //密码方式登录
                    if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(passWord)) {
                        Toast.makeText(mActivity, "账号或密码不能为空", Toast.LENGTH_LONG).show();
                        break;
                    }
                    passwordType = "Password";
                }

                /** 登录相关提交数据 */
                mRequestParams.add("LoginType", LoginType);
                mRequestParams.add("UserMphone", userName);
                mRequestParams.add(passwordType, passWord);
                getDataFromServer("/Member/Login/", new DataCallback<String>(){
                    @Override
                    public void onResponseFailure(int statusCode, YaApple_ResponseHeader responseHeader, String responseData) {
                        System.out.println("statusCode: "+ statusCode + "responseHeader: "+ responseHeader +"responseData: "+ responseData);
                        // After a failed login the stored token is read through CommonUtil before
                        // the failure message is shown.
                        CommonUtil.getToken(mActivity);
                        Toast.makeText(LoginActivity.this,"登录失败，"+responseHeader.getRspDesc(),Toast.LENGTH_LONG).show();
                        System.out.println("responseHeader.getRspExceptionMsg() : " + responseHeader.getRspExceptionMsg());
                    }

                    @Override
                    public String parseResponse(String rawJsonData, JSONObject jsonObject) throws Throwable {
                        // Saves the returned Token and CustomerId through CommonUtil. optString
                        // yields an empty string when a key is missing, and that empty value is
                        // still stored. The method returns null, so onParseResponseSuccess decides
                        // success only from the header.
                        String Token = jsonObject.optString("Token");                    //获取返回token
                        String customerId = jsonObject.optString("CustomerId");          //用户CustomerId
                        CommonUtil.setCustomerId(mActivity,customerId);                  //将CustomerId写入缓存
                        CommonUtil.setToken(Token,mActivity);                   //更新这个token值
                        return null;
                    }

                    @Override
                    public void onParseResponseSuccess(int statusCode, YaApple_ResponseHeader responseHeader, String responseData, String response) {
                        // Any positive RspCode counts as success; the caller receives result code
                        // 11111 together with the original intent.
                        if (responseHeader.getRspCode() > 0){
                            Intent intent = getIntent();
                            setResult(11111,intent);               //登陆成功回传值数值 回传码
                            finish();
                        }else{
                            Toast.makeText(mActivity,"登录失败，"+responseHeader.getRspDesc(),Toast.LENGTH_LONG).show();
                        }
                    }
                });
                break;
            case R.id.login_weixin:                                                 //微信登录
                // Re-creates the API with signature checking on and asks Weixin for
                // snsapi_userinfo authorization; the reply comes back outside this activity.
                mWeixinApi = WXAPIFactory.createWXAPI(this, "YOUR_WEIXIN_APP_ID", true);
                mWeixinApi.registerApp("YOUR_WEIXIN_APP_ID");
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo";
                mWeixinApi.sendReq(req);
                // Clears the third-party flag before leaving for Weixin, so that onResume only
                // closes this screen after the flag has been set true again.
                CommonUtil.setThirdLogin(false,mActivity);
                break;
            case R.id.login_qq:
                // QQ login runs in three steps. login returns an openid, updateUserInfo fetches
                // the profile, and oAuthLogin sends both to the server.
                mTencent = Tencent.createInstance("YOUR_QQ_APP_ID",mActivity);
                IUiListener listener = new IUiListener() {
                    @Override
                    public void onComplete(Object object) {
                        System.out.println(object);
                        // Assumes the login result is a JSONObject; a missing openid becomes an
                        // empty string and is still passed on.
                        JSONObject jsonObject = (JSONObject)object;
                        String openId = jsonObject.optString("openid");
                        updateUserInfo(openId);


                    }

                    @Override
                    public void onError(UiError uiError) {
                        System.out.println(uiError);
                    }

                    @Override
                    public void onCancel() {

                    }
                };
                mTencent.login(this,"all",listener);
                break;
            default:
                break;
        }
    }
    /**
     * Performs the same authorization request as the Weixin click branch but leaves the
     * third-party flag untouched.
     */
    private void WXLogin() {

        mWeixinApi = WXAPIFactory.createWXAPI(this, "YOUR_WEIXIN_APP_ID", true);
        mWeixinApi.registerApp("YOUR_WEIXIN_APP_ID");
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo";
        mWeixinApi.sendReq(req);

    }

    private void updateUserInfo(final String openId) {
        // The profile is fetched only while the QQ session created by the login is valid;
        // otherwise nothing happens and no server login is sent.
        if (mTencent != null && mTencent.isSessionValid()) {
            IUiListener listener = new IUiListener() {

                @Override
                public void onError(UiError e) {

                }

                @Override
                public void onComplete(final Object response) {
                    JSONObject json = (JSONObject) response;
                    // Reads the profile picture URL from figureurl_qq_2 and the nickname; both
                    // become empty strings when absent.
                    String headImgUrl = json.optString("figureurl_qq_2");
                    String nickName = json.optString("nickname");
                    oAuthLogin(openId,headImgUrl,nickName);
                }

                @Override
                public void onCancel() {

                }
            };
            UserInfo info = new UserInfo(this, mTencent.getQQToken());
            info.getUserInfo(listener);
        }
    }

    private void oAuthLogin(String openId,String headImgUrl,String nickName){
        // LoginType "2" with ThirdPartyType "9" marks a QQ login; the portrait and nickname are
        // sent so the server can fill the profile.
        mRequestParams.add("LoginType","2"); //qq 登录　2
        mRequestParams.add("OpenId",openId);
        mRequestParams.add("ThirdPartyType","9"); //qq 登录　9
        mRequestParams.add("OAuthPortrait",headImgUrl); //图像
        mRequestParams.add("OAuthNickName",nickName); //昵称

        getDataFromServer("/Member/Login/",new DataCallback(){
            @Override
            public Object parseResponse(String rawJsonData, JSONObject jsonObject) throws Throwable {
                // Stores the token and customer id exactly as the password login does.
                String Token = jsonObject.optString("Token");                    //获取返回token
                String customerId = jsonObject.optString("CustomerId");          //用户CustomerId
                CommonUtil.setCustomerId(mActivity,customerId);                  //将CustomerId写入缓存
                CommonUtil.setToken(Token,mActivity);                   //更新这个token值
                return null;
            }

            @Override
            public void onParseResponseSuccess(int statusCode, YaApple_ResponseHeader responseHeader, String responseData, Object response) {
                // Success here requires RspCode to be exactly 1, and the result 11111 is set
                // without an intent.
                if(responseHeader.getRspCode() == 1){
                    setResult(11111);
                    finish();
                }else{
                    Toast.makeText(mActivity,"QQ登录失败,"+responseHeader.getRspDesc(),Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onResponseFailure(int statusCode, YaApple_ResponseHeader responseHeader, String responseData) {
                Toast.makeText(mActivity,"QQ登录失败,"+responseHeader.getRspDesc(),Toast.LENGTH_LONG).show();
            }
        });

    }
    /**
     *  判断是否安装微信
     */
    private boolean checkWeixinInstalled(){

        // Scans every installed package for the Weixin package name; result stays false when the
        // list has no match, including when the list is empty.
        boolean result = false;
        PackageManager packageManager = getPackageManager();
        List<PackageInfo> pakageInfos = packageManager.getInstalledPackages(0);
        for (int i = 0; i < pakageInfos.size(); i++) {
            String pn = pakageInfos.get(i).packageName;
            if("com.tencent.mm".equals(pn) ){
                result =  true;
            }

        }
        return result;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

}
