/*
 * Base class for the app's screens. Its onCreate runs a fixed sequence: it removes the title bar,
 * records the activity in a static list and as the static current activity, sets the layout
 * returned by loadLayoutView, lays a full-screen retry view over it when there is no network, and
 * then calls findViewById followed by initData. getDataFromServer sends a request to the
 * api_base_url string resource plus a path. The method is GET or POST depending on setHttpType,
 * and setContentType picks which parameter set a POST sends, so both must be set before the call.
 * One static progress dialog is shown for the request, and the inner DataCallback closes it when a
 * status arrives or the request fails.
 */
package com.ya.apple.mall.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.ya.apple.async.http.AsyncHttpClient;
import com.ya.apple.async.http.BaseJsonHttpResponseHandler;
import com.ya.apple.async.http.RequestParams;
import com.ya.apple.async.http.YaApple_ResponseHeader;
import com.ya.apple.mall.R;
import com.ya.apple.mall.common.CommonHeaders;
import com.ya.apple.mall.global.SireApp;
import com.ya.apple.mall.utils.CommonUtil;
import com.ya.apple.mall.utils.YaLogUtil;
import com.ya.apple.mall.view.MyProgressDialog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Activity的基类 子类必须调用super.onCreate(savedInstanceState);
 */
public abstract class BaseActivity extends FragmentActivity implements
		View.OnClickListener {
	/**
	 * Most recently created or resumed activity. Logging tags, the shared dialog and the
	 * DataCallback handlers all act on it rather than on the instance they were called from.
	 */
	public static Activity mActivity;
	/**
	 * Per-screen parameters. Subclasses fill them before calling getDataFromServer, and they are
	 * used for GET and for POST when no content type is set.
	 */
	public RequestParams mRequestParams = new RequestParams();
	/**
	 * Replaced by the client from CommonHeaders.setHeaderParam whenever that returns non-null.
	 */
	private AsyncHttpClient mHttpClient = new AsyncHttpClient();

	/**
	 * One dialog shared by all activities. showProgressDialog rebuilds it when its owner is not
	 * the current activity.
	 */
	private static MyProgressDialog progressDialog;

	/**
	 * Static and shared by every screen. POST sends these instead of mRequestParams whenever
	 * mContentType is non-empty.
	 */
	public static RequestParams mUserUpdateRequestParams = new RequestParams();
	public static List<Activity> mUserUpdateActivities = new ArrayList<Activity>();

	/**
	 * Holds each activity from onCreate until onDestroy, so exitApp can finish them all.
	 */
	private static List<Activity> mAppActivities = new ArrayList<Activity>();

	/**
	 * Created only when the network was down at creation time, so it stays null otherwise.
	 */
	private View mView;
	private Button retryButton;
	/**
	 * Set by getDataFromServer so the retry button can repeat the last request to the same path.
	 */
	private DataCallback mDataCallback;
	private String mInterfaceName;
	private String mContentType;

	public Bundle mSavedInstanceState = null;

	private HttpType mHttpType = HttpType.Post;

	public enum HttpType {
		Post, Get
	}


	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mSavedInstanceState = savedInstanceState;
		// 去除标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		mAppActivities.add(this);
		mActivity = this;
		// A result of 0 or less skips setContentView.
		int loadLayoutView = 0;
		loadLayoutView = loadLayoutView();
		if (loadLayoutView > 0) {
			setContentView(loadLayoutView);
		}
		// Connectivity is checked only once, at creation. The splash, index and guide screens
		// never get the overlay.
		if (!CommonUtil.isNetworkConnected(mActivity)
				&& !(mActivity instanceof SplashActivity)
				&& !(mActivity instanceof IndexActivity)
				&& !(mActivity instanceof GuideActivity)) {
			mView = LayoutInflater.from(mActivity).inflate(
					R.layout.activity_no_empty, null);
			retryButton = (Button) mView.findViewById(R.id.retry_button);
			// Retry always POSTs, whatever mHttpType is, and it picks parameters by mContentType
			// just as getDataFromServer does. It shows no dialog and does nothing until a request
			// has been made.
			retryButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (mDataCallback != null) {
						if (!TextUtils.isEmpty(mContentType)) {
							mHttpClient.post(getString(R.string.api_base_url) + mInterfaceName,
									mUserUpdateRequestParams, mDataCallback);
						} else {
							mHttpClient.post(getString(R.string.api_base_url) + mInterfaceName,
									mRequestParams, mDataCallback);
						}
					}
				}
			});
			// addContentView layers the overlay above the layout. DataCallback.onStatusChanged
			// hides it after a 200 with a non-empty body.
			getWindow().addContentView(
					mView,
					new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.MATCH_PARENT));
		}
		// Views must be bound before initData, because subclasses use them there and in their
		// callbacks.
		findViewById();
		initData();
	}


	public String getResString(int resid) {
		return getResources().getString(resid);
	}


	public void verboseLog(String log) {
		// Tag is "Ya_Apple_" plus the simple class name of mActivity, for example
		// "Ya_Apple_BrandActivity".
		YaLogUtil.verbose("Ya_Apple_" + mActivity.getClass().getSimpleName(),
				log);
	}


	public void debugLog(String log) {
		YaLogUtil.debug("Ya_Apple_" + mActivity.getClass().getSimpleName(), log);
	}


	public void infoLog(String log) {
		YaLogUtil.info("Ya_Apple_" + mActivity.getClass().getSimpleName(), log);
	}


	public void warnLog(String log) {
		YaLogUtil.warn("Ya_Apple_" + mActivity.getClass().getSimpleName(), log);
	}


	public void errorLog(String log) {
		YaLogUtil.error("Ya_Apple_" + mActivity.getClass().getSimpleName(), log);
	}


	public abstract int loadLayoutView();


	public abstract void findViewById();


	public abstract void initData();


	/**
	 * The path is appended to api_base_url, for example "/brand/index/". A null callback throws
	 * NullPointerException before anything is sent. The progress dialog is skipped only for
	 * SplashActivity.
	 */
	public void getDataFromServer(String name, final DataCallback callBack) {
		this.mInterfaceName = name;
		this.mDataCallback = callBack;

		mDataCallback = callBack;
		if (mDataCallback == null) {
			throw new NullPointerException("");
		}

		System.out.println("source: " + SireApp.Source);
		AsyncHttpClient mHttpClient2 = CommonHeaders.setHeaderParam(mActivity);
		if (mHttpClient2 != null) {
			mHttpClient = mHttpClient2;
		}
		if (!(mActivity instanceof SplashActivity)) {
			showProgressDialog();
		}

		// GET always sends mRequestParams. POST sets the content type on the client first, even
		// when it is null or empty, and then chooses the parameter set.
		if (mHttpType == HttpType.Get) {
			mHttpClient.get(getString(R.string.api_base_url) + name, mRequestParams, callBack);
		} else {
			mHttpClient.setContentType(mContentType);
			if (!TextUtils.isEmpty(mContentType)) {
				mHttpClient.post(getString(R.string.api_base_url) + name,
						mUserUpdateRequestParams, callBack);
			} else {
				mHttpClient.post(getString(R.string.api_base_url) + name, mRequestParams,
						callBack);
			}
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Puts this screen back as the current activity when the user returns to it, so dialogs
		// and logs target it again.
		mActivity = this;
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}


	/**
	 * Inner, non-static class, so it can reach the overlay view and the shared dialog. Subclasses
	 * supply the parsing and the success and failure handling.
	 */
	public abstract class DataCallback<JSON_TYPE> extends
			BaseJsonHttpResponseHandler<JSON_TYPE> {

		@Override
		public void onStatusChanged(int statusCode, String rawJsonData) {
			// Runs for every status. The overlay is hidden only for code 200 with a non-empty body
			// while it is visible.
			closeProgressDialog();
			if (statusCode == 200
					&& !TextUtils.isEmpty(rawJsonData)
					&& mView != null
					&& mView.getVisibility() == View.VISIBLE) {
				mView.setVisibility(View.GONE);
			}
		}

		@Override
		public abstract void onResponseFailure(int statusCode,
				YaApple_ResponseHeader ya_responseHeader, String errorMsg);

		@Override
		public abstract JSON_TYPE parseResponse(String rawJsonData,
				JSONObject jsonObject) throws Throwable;

		@Override
		public abstract void onParseResponseSuccess(int statusCode,
				YaApple_ResponseHeader ya_responseHeader, String errorMsg,
				JSON_TYPE response);

		@Override
		public void onParsonJsonFailure(int statusCode,
				YaApple_ResponseHeader ya_responseHeader, String errorMsg) {
			// When the response header says login is needed, starts the activity registered for
			// that action and clears the stored token.
			if (ya_responseHeader.isNeedLogin()) {
				Intent intent = new Intent("com.ya.apple.TARGET_80");
				mActivity.startActivity(intent);
				CommonUtil.setToken("", mActivity);
			}
		}

		@Override
		public void onFailure(int statusCode, Header[] headers,
				Throwable throwable, String rawJsonData, JSON_TYPE object) {
			// Request-level failure: closes the dialog and shows the no-network tip as a long
			// toast.
			closeProgressDialog();
			Toast.makeText(mActivity, R.string.no_net_tip, Toast.LENGTH_LONG).show();
		}
	};

	protected void showProgressDialog() {
		// Any visible dialog is dismissed first. A new one is made when none exists or it belongs
		// to another activity. Touches outside it do not cancel it.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		if (progressDialog == null || progressDialog.getOwnerActivity() != mActivity) {
			progressDialog = MyProgressDialog.createDialog(mActivity);
			progressDialog.setOwnerActivity(mActivity);
		}
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.getWindow().setType(
				WindowManager.LayoutParams.TYPE_APPLICATION);
		progressDialog.show();
	}

	/**
	 * Static so callbacks and onDestroy can reach it. Nulling the field makes the next show create
	 * a fresh dialog.
	 */
	public static void closeProgressDialog() {
		if (null != progressDialog && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		progressDialog = null;
	}

	protected void onDestroy() {
		super.onDestroy();
		mAppActivities.remove(this);
		// The dialog is shared, so this closes it whichever screen showed it.
		closeProgressDialog();
	}

	/**
	 * The value persists for every later getDataFromServer call on this screen.
	 */
	public void setHttpType(HttpType type) {
		mHttpType = type;
	}


	/**
	 * A non-empty value makes POST requests send mUserUpdateRequestParams.
	 */
	public void setContentType(String contentType) {
		mContentType = contentType;
	}

	public void exitApp() {
		// Finishes each tracked activity not already finishing, reports the process kill to
		// analytics, and then ends the process with exit code 0.
		for (Activity item : mAppActivities) {
			if (!item.isFinishing()) {
				item.finish();
			}
		}
		MobclickAgent.onKillProcess(this);
		System.exit(0);
	}
}
