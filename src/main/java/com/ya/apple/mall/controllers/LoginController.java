/*
 * Runs a two-page phone sign-in or phone-binding screen: page one takes the number or starts a
 * third-party login, and page two takes the verification code and shows a resend countdown. Both
 * pages are view holders built in initViews and shown by a pager set to no-scroll, and the code
 * moves between pages with setCurrentItem. Requests go through the injected User, and their
 * results come back in onEvent as LoginInfor. There, postCode decides whether to open page two,
 * switch to voice-code mode or finish with a result. The holders and onEvent share phoneNumber,
 * the mode flags and loginType.
 */
package com.ya.apple.mall.controllers;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.ya.apple.mall.R;
import com.ya.apple.mall.frameworks.ViewPageTransformer.SpeedScroller;
import com.ya.apple.mall.global.SireApp;
import com.ya.apple.mall.models.business.User;
import com.ya.apple.mall.models.pojo.LoginInfor;
import com.ya.apple.mall.models.services.AnalyticsService;
import com.ya.apple.mall.utils.Countdown;
import com.ya.apple.mall.utils.PreferenceStore;
import com.ya.apple.mall.utils.ScreenUtils;
import com.ya.apple.mall.utils.ViewUtils;
import com.ya.apple.mall.views.hud.ProgressHUD;
import com.ya.apple.mall.views.viewpager.NoScrollViewPager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class LoginController extends SireController<Object, LoginInfor> {
    public static final String VOICE_VERIFY_TYPE = "语音验证码";
    public static final String LOGIN_SUCCESS_PREFIX = "登录成功-";
    @Bind(R.id.login_viewpager)
    NoScrollViewPager loginViewpager;
    @Bind(R.id.login_title_tv)
    TextView loginTitleTv;
    @Inject
    User user;
    /**
     * Index 0 is the phone page and index 1 the code page; the adapter, the back handling and
     * onEvent's setCurrentItem(1) all depend on this order.
     */
    private List<RecyclerView.ViewHolder> pages;
    private LoginOneViewHolder phoneStepHolder;
    private LoginTwoViewHolder codeStepHolder;
    /**
     * Set once a number passes isValidPhone in requestCode, or copied back from the page-two label
     * before a voice resend; page two shows it and the bind-success branch stores it.
     */
    private String phoneNumber = "";
    /**
     * Cleared when a bind or login succeeds, so back or the back view then leaves the screen
     * instead of returning to page one.
     */
    private boolean allowPageBack = true;
    /**
     * Read from the intent in onCreate. It picks the title, hides the social logins, sends
     * business type "20" instead of "10" and calls bindPhone instead of login.
     */
    private boolean bindPhoneMode = false;
    /**
     * Set after a voice-code request succeeds; it only changes which text onCountdownTick formats.
     */
    private boolean voiceCodeMode = false;
    /**
     * While true, the next codeStepHolder.setupViews starts a fresh countdown with the holder as
     * listener; after that, it restarts instead.
     */
    private boolean firstSend = true;
    /**
     * The path of the last attempt, used to name the success analytics event; requestCode sets
     * PHONE even when the number is rejected.
     */
    private User.LoginType loginType;

    /**
     * These three are compared with LoginInfor.postCode in onEvent, and any other postCode counts
     * as a finished login.
     */
    private static final int CODE_VOICE_REQUEST = 1124;
    private static final int CODE_SMS_SENT = 1126;
    private static final int CODE_BIND_SUCCESS = 1127;
    /**
     * Compared with the caller's "request_code" intent extra; when it matches, the result carries
     * the customer id.
     */
    private static final int CODE_CUSTOMER_RESULT = 1128;

    /**
     * Seconds passed to Countdown.start and restart; onCountdownTick receives the seconds left,
     * and its tick at 0 re-enables resending.
     */
    private static final int COUNTDOWN_SECONDS = 60;

    private static final String WECHAT_PACKAGE = "com.tencent.mm";
    private static final String QQ_PACKAGE = "com.tencent.mobileqq";

    @Override
    protected int getLayoutId() {
        return R.layout.login_controller;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection comes first so user is set before anything below runs. bindPhoneMode must be
        // read before initViews, which chooses the title and the page-one layout from it.
        SireApp.daggerInject(this);
        super.onCreate(savedInstanceState);
        bindPhoneMode = getIntent().getBooleanExtra("is bind phone", false);
        initViews();
        setupViewPager();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so no more ticks reach the page-two views after the screen is gone.
        Countdown.cancel();
        pages = null;
        phoneStepHolder = null;
        codeStepHolder = null;
        phoneNumber = null;
    }

    @OnClick(R.id.login_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_back:
                // On page two with going back still allowed, return to page one. Otherwise hand
                // off to onBackPressed, which under that same condition falls through to the
                // default back.
                if (loginViewpager.getCurrentItem() > 0 && allowPageBack) {
                    loginViewpager.setCurrentItem(0);
                } else {
                    onBackPressed();
                }
                break;

            default:
                break;
        }
    }

    /**
     * Only page one is set up here. Page two's setupViews waits until onEvent reports the code was
     * sent, since it shows phoneNumber and starts the countdown.
     */
    private void initViews() {
        if (bindPhoneMode) {
            loginTitleTv.setText(getString(R.string.bind_phone));
        } else {
            loginTitleTv.setText(getString(R.string.login));
        }
        pages = new ArrayList<>();
        // Inflated without a parent; the adapter adds each itemView to the pager in
        // instantiateItem.
        phoneStepHolder = new LoginOneViewHolder(getLayoutInflater().inflate(R.layout.login_controller_one, null));
        phoneStepHolder.setupViews();
        codeStepHolder = new LoginTwoViewHolder(getLayoutInflater().inflate(R.layout.login_controller_two, null));

        pages.add(phoneStepHolder);
        pages.add(codeStepHolder);
    }

    private void setupViewPager() {
        replaceScroller();
        loginViewpager.setNoScroll(true);
        loginViewpager.setAdapter(new MyViewPagerAdapter());
    }

    // Swaps the ViewPager's private scroller for one with a slower page animation
    private void replaceScroller() {
        // Reaches the pager's private mScroller field by reflection; if the field is missing or
        // inaccessible, the exception is dropped and the default scroller stays.
        try {
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            SpeedScroller spScroller = new SpeedScroller(loginViewpager.getContext(), new AccelerateInterpolator());
            mScroller.set(loginViewpager, spScroller);
            // Page changes then animate over 600 ms.
            spScroller.setScrollDuration(600);
        } catch (Exception e) {
        }
    }

    @Override
    public void onBackPressed() {
        // Same rule as the back view: page two returns to page one unless a finished bind or login
        // has turned that off.
        if (loginViewpager.getCurrentItem() > 0 && allowPageBack) {
            loginViewpager.setCurrentItem(0);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hides any progress indicator still showing when the screen comes back to the foreground.
        ProgressHUD.dismiss();
    }

    @Override
    public void onEvent(LoginInfor loginInfor) {
        // The indicator is dismissed for every result, including those that return early below.
        ProgressHUD.dismiss();
        // With no network or a failed checkResult nothing changes, so the user stays on the
        // current page.
        if (!loginInfor.isNetConnected() || !checkResult(loginInfor))
            return;
        // Code sent by SMS: show page two, then fill the number label and start or restart the
        // countdown.
        if (CODE_SMS_SENT == loginInfor.postCode) {
            loginViewpager.setCurrentItem(1);
            codeStepHolder.setupViews();
        } else if (CODE_BIND_SUCCESS == loginInfor.postCode) {
            allowPageBack = false;
            PreferenceStore.put("user phone num", phoneNumber);
            finishWithResult(new Intent());
        } else if (CODE_VOICE_REQUEST == loginInfor.postCode) {
            voiceCodeMode = true;
            firstSend = true;
            codeStepHolder.setupViews();
        } else {
            allowPageBack = false;
            // A caller that started this screen with request code 1128 gets the CustomerId back;
            // any other caller, or none, gets an empty Intent.
            switch (getIntent().getIntExtra("request_code", 0)) {
                case CODE_CUSTOMER_RESULT:
                    Intent data = new Intent();
                    data.putExtra("CustomerId", loginInfor.Result.CustomerId);
                    finishWithResult(data);
                    break;

                default:
                    finishWithResult(new Intent());
                    break;
            }
            // The event name is LOGIN_SUCCESS_PREFIX followed by the login type's flag; it is
            // skipped if no path was recorded.
            if (loginType != null) {
                AnalyticsService.getInstance().trackEvent(this, LOGIN_SUCCESS_PREFIX + loginType.flag);
            }
        }
    }

    @Override
    public boolean isNavigationEnabled() {
        return false;
    }

    /**
     * Serves the fixed pages list, and each page's itemView is its own key object.
     */
    private class MyViewPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the itemView itself, so a page matches only its own view by
            // identity.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            container.removeView(pages.get(position).itemView);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(pages.get(position).itemView);
            return pages.get(position).itemView;
        }
    }

    /**
     * Page one holds phone entry and the two social login buttons.
     */
    public class LoginOneViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.login_one_input_phone_et)
        EditText loginOneInputPhoneEt;
        @Bind(R.id.login_one_get_identifying_code)
        TextView loginOneGetIdentifyingCode;
        @Bind(R.id.login_qq)
        ImageView loginQq;
        @Bind(R.id.login_wx)
        ImageView loginWx;
        @Bind(R.id.social_login_title_ll)
        LinearLayout socialLoginTitleLl;

        public LoginOneViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Shows a toast and hides the indicator on failure. matches needs the whole string to fit,
         * so "13812345678" passes, while "12812345678" (second digit 2) or a 10-digit number
         * fails.
         */
        private boolean isValidPhone(String phone) {
            if (TextUtils.isEmpty(phone)) {
                ProgressHUD.dismiss();
                ViewUtils.showToast(getString(R.string.phone_not_empty));
                return false;
            } else {
                boolean valid = phone.matches("[1][3,4,5,7,8][0-9]{9}$");
                if (!valid) {
                    ViewUtils.showToast(getString(R.string.phone_error));
                    ProgressHUD.dismiss();
                }
                return valid;
            }
        }

        @OnEditorAction(R.id.login_one_input_phone_et)
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Only the Send action requests a code; returning false lets the editor's default
            // handling run too.
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                ProgressHUD.show(LoginController.this, getString(R.string.operation_in));
                requestCode();
            }
            return false;
        }

        @OnClick({R.id.login_one_get_identifying_code, R.id.login_wx, R.id.login_qq})
        public void onClick(View view) {
            // The indicator shows before the branch. requestCode hides it on a rejected number;
            // otherwise the result event or onResume hides it.
            ProgressHUD.show(LoginController.this, getString(R.string.operation_in));
            switch (view.getId()) {
                case R.id.login_one_get_identifying_code:
                    requestCode();
                    break;

                case R.id.login_wx:
                    loginType = User.LoginType.THIRD_PARTY_WX;
                    user.login(LoginController.this, User.LoginType.THIRD_PARTY_WX);
                    break;

                case R.id.login_qq:
                    loginType = User.LoginType.THIRD_PARTY_QQ;
                    user.login(LoginController.this, User.LoginType.THIRD_PARTY_QQ);
                    break;

                default:
                    break;
            }
        }

        /**
         * Reads the number; if it is valid, stores it and asks user to send the SMS code.
         * loginType becomes PHONE either way.
         */
        private void requestCode() {
            String phone = ViewUtils.getText(loginOneInputPhoneEt);
            if (isValidPhone(phone)) {
                phoneNumber = phone;
                // Business type "20" is sent in bind mode and "10" for a login; the voice resend
                // makes the same choice.
                String businessType = bindPhoneMode ? "20" : "10";
                user.sendVerifySms(phoneNumber, businessType);
            }
            loginType = User.LoginType.PHONE;
        }

        /**
         * Hides both social logins in bind mode; otherwise hides each one whose app is not
         * installed. The heading is hidden when both are gone. It then ties the get-code button's
         * state to the field's text.
         */
        public void setupViews() {
            if (bindPhoneMode) {
                loginWx.setVisibility(View.GONE);
                itemView.findViewById(R.id.login_wx_tv).setVisibility(View.GONE);
                loginQq.setVisibility(View.GONE);
                itemView.findViewById(R.id.login_qq_tv).setVisibility(View.GONE);
            } else {
                if (!ScreenUtils.isAppInstalled(WECHAT_PACKAGE)) {
                    loginWx.setVisibility(View.GONE);
                    itemView.findViewById(R.id.login_wx_tv).setVisibility(View.GONE);
                }
                if (!ScreenUtils.isAppInstalled(QQ_PACKAGE)) {
                    loginQq.setVisibility(View.GONE);
                    itemView.findViewById(R.id.login_qq_tv).setVisibility(View.GONE);
                }
            }
            if (loginWx.getVisibility() == View.GONE && loginQq.getVisibility() == View.GONE) {
                socialLoginTitleLl.setVisibility(View.GONE);
            }

            loginOneInputPhoneEt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The button is enabled and green only while the field holds text, and greyed
                    // when emptied; its state before the first edit comes from the layout.
                    if (TextUtils.isEmpty(s.toString())) {
                        loginOneGetIdentifyingCode.setEnabled(false);
                        loginOneGetIdentifyingCode.setTextColor(getResources().getColor(R.color.color_black_4));
                    } else {
                        loginOneGetIdentifyingCode.setEnabled(true);
                        loginOneGetIdentifyingCode.setTextColor(getResources().getColor(R.color.color_green));
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
    }

    /**
     * Page two holds code entry, confirm and a countdown label that doubles as the voice-code
     * resend button; it receives the countdown's ticks.
     */
    public class LoginTwoViewHolder extends RecyclerView.ViewHolder implements Countdown.CountdownListener {
        @Bind(R.id.login_two_phone_number_tv)
        TextView loginTwoPhoneNumberTv;
        @Bind(R.id.login_two_code_et)
        EditText loginTwoCodeEt;
        @Bind(R.id.login_two_confirm)
        TextView loginTwoConfirm;
        @Bind(R.id.login_two_time_tv)
        TextView loginTwoTimeTv;

        public LoginTwoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnEditorAction(R.id.login_two_code_et)
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Send submits like the confirm button, and false keeps default editor handling.
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                submitCode();
            }
            return false;
        }

        @OnClick({R.id.login_two_confirm, R.id.login_two_time_tv})
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.login_two_confirm:
                    submitCode();
                    break;

                case R.id.login_two_time_tv:
                    ProgressHUD.show(LoginController.this, getString(R.string.operation_in));
                    String businessType = bindPhoneMode ? "20" : "10";
                    // If phoneNumber is empty, the label's text is used; if that is empty too, the
                    // screen shows a toast and closes.
                    if (TextUtils.isEmpty(phoneNumber)) {
                        phoneNumber = loginTwoPhoneNumberTv.getText().toString();
                    }
                    if (TextUtils.isEmpty(phoneNumber)) {
                        ViewUtils.showToast(getString(R.string.send_verify_error));
                        finish();
                    } else {
                        user.sendVoiceVerifyCode(phoneNumber, businessType);
                        // Logs the voice request with "android-" plus the app version name and the
                        // shared common params.
                        AnalyticsService.getInstance().logEvent(VOICE_VERIFY_TYPE, "android-" + ScreenUtils.getVersionName(), AnalyticsService.getInstance().getCommonParams());
                    }
                    break;

                default:
                    break;
            }
        }

        /**
         * Stores the entered code on user before bindPhone or login; an empty code stops with a
         * toast and hides the indicator shown just before.
         */
        private void submitCode() {
            ProgressHUD.show(LoginController.this, getString(R.string.operation_in));
            user.verifyCode = ViewUtils.getText(loginTwoCodeEt);

            if (TextUtils.isEmpty(user.verifyCode)) {
                ViewUtils.showToast(getString(R.string.identifying_code_not_empty));
                ProgressHUD.dismiss();
            } else if (bindPhoneMode) {
                user.bindPhone(User.LoginType.PHONE);
            } else {
                user.login(LoginController.this, User.LoginType.PHONE);
            }
        }

        /**
         * Called when the SMS is sent and when a voice code is requested; each call adds another
         * text watcher to the code field.
         */
        public void setupViews() {
            // Also copies the number into user.mobile, which the bind and login calls read.
            loginTwoPhoneNumberTv.setText(user.mobile = phoneNumber);
            // The first call starts the countdown with this holder as listener, and later calls
            // use restart.
            if (firstSend) {
                firstSend = false;
                Countdown.start(this, COUNTDOWN_SECONDS);
            } else {
                Countdown.restart(COUNTDOWN_SECONDS);
            }

            loginTwoCodeEt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (TextUtils.isEmpty(s.toString())) {
                        // Confirm is enabled only while a code is typed.
                        loginTwoConfirm.setEnabled(false);
                        loginTwoConfirm.setTextColor(getResources().getColor(R.color.color_black_4));
                    } else {
                        loginTwoConfirm.setEnabled(true);
                        loginTwoConfirm.setTextColor(getResources().getColor(R.color.color_green));
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }

        /**
         * Each tick writes the remaining seconds into the SMS or voice hint and disables the
         * label; at 0 it re-enables it with the get-code text instead.
         */
        @Override
        public void onCountdownTick(int time) {
            SpannableStringBuilder spannableStringBuilder;
            if (voiceCodeMode) {
                spannableStringBuilder = new SpannableStringBuilder(String.format(getString(R.string.no_receive_voice_sms_desc), String.valueOf(time)));
            } else {
                spannableStringBuilder = new SpannableStringBuilder(String.format(getString(R.string.no_receive_sms_desc), String.valueOf(time)));
            }
            ForegroundColorSpan foreSpan = new ForegroundColorSpan(Color.RED);
            // The red span covers characters 9 and 10 (end 11 is exclusive). These fixed offsets
            // line up with the seconds only where the resource text puts them, and the text must
            // be at least 11 characters or setSpan throws.
            spannableStringBuilder.setSpan(foreSpan, 9, 11, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            loginTwoTimeTv.setText(spannableStringBuilder);
            loginTwoTimeTv.setEnabled(false);
            if (time == 0) {
                loginTwoTimeTv.setEnabled(true);
                spannableStringBuilder = new SpannableStringBuilder(String.format(getString(R.string.get_verify_code)));
                foreSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_green));
                // Green runs from index 10 to the end of the get-code text.
                spannableStringBuilder.setSpan(foreSpan, 10, spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                loginTwoTimeTv.setText(spannableStringBuilder);
            }
        }
    }
}
