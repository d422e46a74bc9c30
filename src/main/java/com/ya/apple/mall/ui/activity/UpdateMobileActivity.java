/*
 * Lets a user bind a new mobile number by requesting a verification code and then submitting it
 * together with the number. The number field drives the SMS-code button, which is shown and
 * enabled only at ten or more characters. A successful send starts a 59-second countdown in the
 * second text view; when it ends, that view becomes a tap target that requests a voice code
 * instead. Every request reads its fields from the shared mRequestParams, so each entry must be
 * added before getDataFromServer is called. Only the response header's RspCode decides success,
 * and the response bodies are never parsed.
 */
package com.ya.apple.mall.ui.activity;

import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ya.apple.async.http.YaApple_ResponseHeader;
import com.ya.apple.mall.R;

import org.json.JSONObject;

/**
 * 修改绑定手机号码
 */
public class UpdateMobileActivity extends BaseActivity {
	private LinearLayout mUserSafeConTopBackLl;
	private EditText     mUserSafeConUsernameEt;
	private EditText     mUserSafeConPasswordEt;
	/**
	 * SMS-code button. It stays hidden and disabled until the number is long enough, and is
	 * disabled again while a sent code is pending.
	 */
	private TextView     mUserSafeConYzmTv;
	private Button       mUserSafeConBtn;
	/**
	 * Countdown and voice-code view. It is shown after a send succeeds and becomes clickable only
	 * once the timer's onFinish enables it.
	 */
	private TextView     mUserSafeConYzmDjsTv;

	@Override
	public int loadLayoutView() {
		return R.layout.user_safe_con;
	}

	@Override
	public void findViewById() {
		mUserSafeConTopBackLl = (LinearLayout) findViewById(R.id.user_safe_con_top_back_ll);
		mUserSafeConUsernameEt = (EditText) findViewById(R.id.user_safe_con_et_username);
		mUserSafeConPasswordEt = (EditText) findViewById(R.id.user_safe_con_et_userword);
		mUserSafeConYzmTv = (TextView) findViewById(R.id.user_safe_con_tv_yzm);
		mUserSafeConBtn = (Button) findViewById(R.id.user_safe_con_btn);
		// 语音验证码
		mUserSafeConYzmDjsTv = (TextView) findViewById(R.id.user_safe_con_tv_yzm_djs);
	}

	@Override
	public void initData() {
		mUserSafeConTopBackLl.setOnClickListener(this);
		mUserSafeConBtn.setOnClickListener(this);
		mUserSafeConYzmTv.setOnClickListener(this);

		// Both code views start hidden and disabled, so no code can be requested before a number
		// of ten or more characters is typed.
		mUserSafeConYzmTv.setVisibility(View.INVISIBLE);
		mUserSafeConYzmDjsTv.setVisibility(View.INVISIBLE);
		mUserSafeConYzmTv.setEnabled(false);
		mUserSafeConYzmDjsTv.setEnabled(false);
		// 语音提示
		mUserSafeConYzmDjsTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getVoiceCode();
			}
		});
		mUserSafeConUsernameEt.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				String mobileNum = mUserSafeConUsernameEt.getText().toString();
				// Length is the only check on the number: an 11-character entry shows the button,
				// and deleting down to 9 hides and disables it again.
				if (!TextUtils.isEmpty(mobileNum) && mobileNum.length() >= 10) {
					mUserSafeConYzmTv.setEnabled(true);
					mUserSafeConYzmTv.setVisibility(View.VISIBLE);
				} else {
					mUserSafeConYzmTv.setVisibility(View.INVISIBLE);
					mUserSafeConYzmTv.setEnabled(false);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.user_safe_con_top_back_ll:
			finish();
			break;
		case R.id.user_safe_con_tv_yzm:
			String mobileNO = mUserSafeConUsernameEt.getText().toString();
			// The length check is repeated here; when it fails the user is asked for a number and
			// nothing is sent.
			if (!TextUtils.isEmpty(mobileNO) && mobileNO.length() >= 10) {
				mRequestParams.add("Mobile", mobileNO);
				sendVerifyCode(mobileNO, "0");
			} else {
				Toast.makeText(mActivity, "请输入手机号", Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.user_safe_con_btn:
			String mobileNum = mUserSafeConUsernameEt.getText().toString();
			if (!TextUtils.isEmpty(mobileNum) && mobileNum.length() >= 10) {
				// Mobile and VerCode must be in mRequestParams before bindMobileNumber runs,
				// because that method sends the request without adding any fields of its own.
				mRequestParams.add("Mobile", mobileNum);
				String verifyNum = mUserSafeConPasswordEt.getText().toString();
				if (!TextUtils.isEmpty(verifyNum)) {
					mRequestParams.add("VerCode", verifyNum);
					bindMobileNumber();
				} else {
					Toast.makeText(mActivity, "请输入验证码", Toast.LENGTH_LONG).show();
				}
			} else {
				Toast.makeText(mActivity, "请输入手机号", Toast.LENGTH_LONG).show();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 发送短信验证码
	 * @param mobileNum 手机号
	 * @param verCodeType "0"代表短信验证码，"1"代表语音验证码
	 */
	private void sendVerifyCode(String mobileNum, String verCodeType) {
		mRequestParams.add("Mobile", mobileNum);
		mRequestParams.add("VerCodeType", verCodeType);// 验证码类型，0：短信验证码；1：语音验证码
		mRequestParams.add("VerCodeFuncType", "20");// 获取验证码功能类型

		getDataFromServer("vercode/send/", new DataCallback<Object>() {

			@Override
			public void onParseResponseSuccess(int resultCode,
					YaApple_ResponseHeader yaAppleHeader, String jsonResult,
					Object data) {
				if (yaAppleHeader.getRspCode() == 1) { // 请求成功
					// Disabling the button blocks repeat sends until the timer's onFinish enables
					// it again.
					mUserSafeConYzmTv.setEnabled(false);
					mUserSafeConYzmTv.setText("已发送");
					mUserSafeConYzmDjsTv.setVisibility(View.VISIBLE);
					// 59 * 1000 = 59000 ms with a 1000 ms tick interval, so the first tick shows
					// 59 seconds.
					setCountDown(59 * 1000);
				} else {
					Toast.makeText(mActivity, "验证码发送失败，" + yaAppleHeader.getRspDesc(),
							Toast.LENGTH_LONG).show();
				}
			}

			@Override
			public Object parseResponse(String jsonString, JSONObject jsonObject)
					throws Throwable {
				return null;
			}

			@Override
			public void onResponseFailure(int resultCode,
					YaApple_ResponseHeader yaAppleHeader, String jsonResult) {
				Toast.makeText(mActivity, "验证码发送失败，" + yaAppleHeader.getRspDesc(),
						Toast.LENGTH_LONG).show();
			}
		});
	}

	/**
	 * Each call starts a new, independent timer; no reference is kept here, so none is cancelled.
	 */
	private void setCountDown(long d) {
		new IndexCountDownTimer(d, 1000).start();
	}

	class IndexCountDownTimer extends CountDownTimer {

		/**
		 * millisInFuture 倒计时时间 countDownInterval 时间间隔
		 */
		public IndexCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			// The SMS button becomes usable again but keeps its "已发送" text. The second view
			// switches from the countdown to a voice-code prompt and is enabled, which lets its
			// click listener reach getVoiceCode.
			mUserSafeConYzmTv.setEnabled(true);
			mUserSafeConYzmTv.setText("已发送");
			mUserSafeConYzmDjsTv.setEnabled(true);
			mUserSafeConYzmDjsTv.setText(getResString(R.string.send_sm_no_receive)
					+ "点此获取语音验证码");
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Integer division drops the remainder, so 8500 ms becomes 8. Values under 10 are then
			// padded to "08", which keeps the seconds two characters wide on every tick.
			long times = millisUntilFinished / 1000;
			if (times < 10) {
				addFontSpan(getResString(R.string.send_sm_no_receive) + "0" + times
						+ getResString(R.string.user_safe_voice_sms), mUserSafeConYzmDjsTv);
			} else {
				addFontSpan(getResString(R.string.send_sm_no_receive) + times
						+ getResString(R.string.user_safe_voice_sms), mUserSafeConYzmDjsTv);
			}
		}
	}

	/**
	 * <获取语音验证码>
	 */
	private void getVoiceCode() {
		String mobileNO = mUserSafeConUsernameEt.getText().toString();
		if (!TextUtils.isEmpty(mobileNO) && mobileNO.length() >= 10) {
			mRequestParams.add("Mobile", mobileNO);
			mRequestParams.add("Mobile", mobileNO);
			mRequestParams.add("VerCodeType", "1");//验证码类型，0：短信验证码；1：语音验证码
			mRequestParams.add("VerCodeFuncType", "20");//获取验证码功能类型

			getDataFromServer("vercode/send/", new DataCallback<Object>() {

				@Override
				public void onParseResponseSuccess(int resultCode,
						YaApple_ResponseHeader yaAppleHeader, String jsonResult,
						Object data) {
					if (yaAppleHeader.getRspCode() == 1) { // 请求成功
						mUserSafeConYzmTv.setEnabled(false);
						mUserSafeConYzmDjsTv.setVisibility(View.VISIBLE);
						Toast.makeText(mActivity, "验证码发送成功，" + yaAppleHeader.getRspDesc(),Toast.LENGTH_LONG).show();
					} else {
						Toast.makeText(mActivity, "验证码发送失败，" + yaAppleHeader.getRspDesc(),Toast.LENGTH_LONG).show();
					}
				}

				@Override
				public Object parseResponse(String jsonString, JSONObject jsonObject)
						throws Throwable {
					return null;
				}

				@Override
				public void onResponseFailure(int resultCode,
						YaApple_ResponseHeader yaAppleHeader, String jsonResult) {
					Toast.makeText(mActivity, "验证码发送失败，" + yaAppleHeader.getRspDesc(),Toast.LENGTH_LONG).show();
				}
			});
		} else {
			Toast.makeText(mActivity, "请输入手机号", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * <绑定手机号码>
	 */
	private void bindMobileNumber() {
		// Posts to "/Account/ModifyMobile". RspCode 1 shows a success toast and closes the screen;
		// any other code, or a failed response, shows a failure toast and leaves the screen open.
		getDataFromServer("/Account/ModifyMobile", new DataCallback<Object>() {

			@Override
			public void onParseResponseSuccess(int resultCode,
					YaApple_ResponseHeader yaAppleHeader, String jsonResult,
					Object data) {
				if (yaAppleHeader.getRspCode() == 1) {
					Toast.makeText(mActivity, "绑定手机号成功", Toast.LENGTH_LONG).show();
					finish();
				} else {
					Toast.makeText(mActivity, "绑定手机号失败", Toast.LENGTH_LONG).show();
				}
			}

			@Override
			public Object parseResponse(String jsonString, JSONObject jsonObject)
					throws Throwable {
				return null;
			}

			@Override
			public void onResponseFailure(int resultCode,
					YaApple_ResponseHeader yaAppleHeader, String jsonResult) {
				Toast.makeText(mActivity, "绑定手机号失败", Toast.LENGTH_LONG).show();
			}
		});
	}

	/**
	 * 
	 * 改变指定的Text的部分字体颜色
	 */
	private void addFontSpan(String str, TextView tv) {
		// Colours the characters at indices 6 and 7 red, since the end index 8 is exclusive. The
		// string must be at least 8 characters long or setSpan throws.
		SpannableString sp = new SpannableString(str);
		ForegroundColorSpan fcSpan = new ForegroundColorSpan(0xffff0000);
		sp.setSpan(fcSpan, 6, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		// Clearing the text first makes append replace the previous tick's text instead of adding
		// to it.
		tv.setText(null);
		tv.append(sp);
	}
}
