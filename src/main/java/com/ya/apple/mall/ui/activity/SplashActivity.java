/*
 * Runs the startup screen: one background thread trims the external cache, and another waits until
 * Constants.IsBaiduBind is set and then requests service/init/. That request fills the H5
 * addresses in Constants and records any pending upgrade. About 700 ms after the request starts,
 * mHandler either shows the upgrade dialog or moves on to the guide or index page, using whatever
 * response has arrived by then. Accepting the upgrade downloads the package and opens the
 * installer only when its package name and signatures match this app.
 */
package com.ya.apple.mall.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.ya.apple.async.http.AsyncHttpClient;
import com.ya.apple.async.http.FileAsyncHttpResponseHandler;
import com.ya.apple.async.http.YaApple_ResponseHeader;
import com.ya.apple.mall.R;
import com.ya.apple.mall.common.Constants;
import com.ya.apple.mall.info.H5UrlInfo;
import com.ya.apple.mall.info.UpgradeInfo;
import com.ya.apple.mall.utils.CommonUtil;
import com.ya.apple.mall.utils.FileUtils;
import com.ya.apple.parsejson.JSON;

import java.io.File;
import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * App启动页面，此处需要完成APP启动初始化的一些操作，例如从网络获取
 * 是否有新版本、获取最新到的H5地址等其他各项信息
 */
public class SplashActivity extends BaseActivity {

	/**
	 * Set only by a successful init response that reports a new version and never reset, so the
	 * handler falls back to enterPage unless that response arrived first.
	 */
	private boolean mIsHasNewVersion = false;
	private ProgressDialog mProgressDialog;
	/**
	 * Holds the upgrade description and package URL that the handler and showUpgradeDialog read;
	 * stays null until a new version is reported.
	 */
	private UpgradeInfo mUpgradeInfo;
	/**
	 * Kept so that a re-shown upgrade dialog can dismiss the previous one.
	 */
	private AlertDialog mUpgradeDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


	}

	/**
	 * 跳转到页面......
	 */
	private void enterPage() {
		// Routes first-time users to GuideActivity and everyone else to IndexActivity, then
		// finishes so that Back does not return to the splash screen.
		Intent intent;
		if (CommonUtil.isFirstUser(mActivity)) {
			intent = new Intent(mActivity, GuideActivity.class);

		} else {
			intent = new Intent(mActivity, IndexActivity.class);
		}
		startActivity(intent);
		finish();
	}

	@Override
	public int loadLayoutView() {
		return R.layout.activity_splash;
	}

	@Override
	public void findViewById() {

	}

	@Override
	public void initData() {
		// 线程用来检查并清理外部缓存目录
		new Thread() {
			public void run() {
				super.run();
				try {
					// The cache is measured and cleared only while external storage is mounted.
					if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
						File externalCacheDir = mActivity.getExternalCacheDir();
						if (externalCacheDir != null && externalCacheDir.exists()) {
							// Publishes the formatted cache size in Constants.MEMORY_SIZE, and
							// recomputes it after deletion so the value reflects the cleared
							// folder.
							Constants.MEMORY_SIZE = FileUtils.getFormatSize(FileUtils.getFolderSize(externalCacheDir));
							double folderSize = FileUtils.getFormatDoubleSize(FileUtils.getFolderSize(externalCacheDir));
							System.out.println("externalCacheDir:" + externalCacheDir.getAbsolutePath() + " " + folderSize);
							if (folderSize > 10) {// 文件夹大于10M则清除
								FileUtils.deleteFolderFile(externalCacheDir.getAbsolutePath(), true);
								Constants.MEMORY_SIZE = FileUtils.getFormatSize(FileUtils.getFolderSize(externalCacheDir));
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}.start();

		// 开启一线程进行网络验证，并且控制Handler发送时间,目的是控制页面停留时间和百度绑定工作
		new Thread() {
			public void run() {
				super.run();
				// Polls every 100 ms until the push binding finishes; an interrupt is only logged
				// and the loop keeps waiting.
				while (!Constants.IsBaiduBind) {// 用来判断百度推送是否绑定完毕
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}

				}
				// Added after the binding completes so that the init request carries the channel
				// id.
				mRequestParams.add("ChannelId", Constants.ChannelId);
				// The request is started from the UI thread, and its callbacks update the fields
				// that mHandler later reads.
				mActivity.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						initAppFromServer();// 从网络获取各项数据
					}
				});
				TimerTask task = new TimerTask() {
					@Override
					public void run() {
						mActivity.runOnUiThread(new Runnable() {

							@Override
							public void run() {
								mHandler.sendEmptyMessage(0);
							}
						});
					}
				};
				Timer timer = new Timer();
				// Fires once after 700 ms; it posts to the UI thread, which then sends message 0,
				// and the handler ignores the message code.
				timer.schedule(task, 700);

			}
		}.start();
	}

	@Override
	public void onClick(View v) {

	}

	/**
	 * Created on the main thread, so handleMessage runs there and can show dialogs or start
	 * activities.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// An upgrade flag without upgrade info falls through to enterPage, and so does any
			// failed or late response.
			if (mIsHasNewVersion) {
				if (mUpgradeInfo != null) {
					if (mUpgradeInfo.isEnforce()) {
						showUpgradeDialog(true, mUpgradeInfo.getPackageUrl());
					} else {
						showUpgradeDialog(false, mUpgradeInfo.getPackageUrl());
					}
				} else {
					enterPage();
				}
			} else {
				enterPage();
			}
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 显示下载更新APP Dialog
	 * 
	 * @param isForce
	 *            boolean 是否强制更新
	 */
	private void showUpgradeDialog(final boolean isForce, final String url) {

		// Only a dialog that is still showing is dismissed before a new one is built.
		if (mUpgradeDialog != null) {
			if (mUpgradeDialog.isShowing()) {
				mUpgradeDialog.dismiss();
				mUpgradeDialog = null;
			}
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
		builder.setTitle(R.string.upgrade_dialog_title);
		// Relies on mUpgradeInfo being non-null; the handler only calls this after checking it.
		builder.setMessage(mUpgradeInfo.getDescription());

		builder.setPositiveButton(R.string.upgrade_dialog_positive_button, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

				// The download goes to external storage, so nothing starts when the card is not
				// mounted and the upgrade dialog is shown again.
				if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {// 如果SD不可用，不让下载
					Toast.makeText(mActivity, "下载错误，内存卡不可用", Toast.LENGTH_LONG).show();
					// Shows the dialog again with the same force flag and URL, so a forced upgrade
					// still cannot be skipped.
					showUpgradeDialog(isForce, url);
				} else {

					mProgressDialog = new ProgressDialog(mActivity);
					mProgressDialog.setTitle("正在下载……");
					mProgressDialog.setIcon(R.drawable.ya_icon);
					mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
					if (mProgressDialog != null && !mProgressDialog.isShowing()) {
						mProgressDialog.show();
					}

					// The app-specific downloads directory on external storage is passed to the
					// response handler as the download target.
					final File file = mActivity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
					FileAsyncHttpResponseHandler handler = new FileAsyncHttpResponseHandler(file) {

						@Override
						public void onSuccess(int statusCode, Header[] headers, File file) {
							System.out.println("success");
							if (mProgressDialog != null && mProgressDialog.isShowing()) {
								mProgressDialog.dismiss();
							}
							// The installer is launched only for an existing file whose package
							// name and signatures match the installed app; otherwise startup
							// continues to the guide or index page.
							if (file != null && file.exists() && hasSameSignatureAsApp(file)) {
								Intent intent = new Intent(Intent.ACTION_VIEW);
								intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
								startActivity(intent);
								finish();
							} else {
								if (CommonUtil.isFirstUser(mActivity)) {
									Intent intent = new Intent(mActivity, GuideActivity.class);
									startActivity(intent);
								} else {
									Intent intent = new Intent(mActivity, IndexActivity.class);
									startActivity(intent);
								}
								finish();
							}

						}

						@Override
						public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
							System.out.println("fail");
							if (mProgressDialog != null && mProgressDialog.isShowing()) {
								mProgressDialog.dismiss();
							}

							// A failed download does not block startup and follows the same
							// routing as enterPage.
							if (CommonUtil.isFirstUser(mActivity)) {
								Intent intent = new Intent(mActivity, GuideActivity.class);
								startActivity(intent);
							} else {
								Intent intent = new Intent(mActivity, IndexActivity.class);
								startActivity(intent);
							}
							finish();
						}

						@Override
						public void onProgress(int bytesWritten, long totalSize) {
							super.onProgress(bytesWritten, totalSize);
							mProgressDialog.setMax(100);
							// Converts to a percentage with long arithmetic; for example, 512000
							// bytes of 2048000 gives 51200000 / 2048000 = 25.
							mProgressDialog.setProgress((int) (bytesWritten * 100L / totalSize));

							float test = (bytesWritten * 100 / totalSize);

						}

					};

					AsyncHttpClient mAsyncHttpClient = new AsyncHttpClient();

					mAsyncHttpClient.get(mActivity, url, null, handler);
				}
			}
		});

		// A forced upgrade gets no skip button, and the download button is the only choice.
		if (!isForce) {
			builder.setNegativeButton(R.string.upgrade_dialog_negative_button, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					enterPage();
				}
			});
		}

		mUpgradeDialog = builder.create();

		// Touching outside the dialog does not dismiss it.
		mUpgradeDialog.setCanceledOnTouchOutside(false);

		String requirePermission = Manifest.permission.SYSTEM_ALERT_WINDOW;
		mActivity.checkCallingOrSelfPermission(requirePermission);

		mUpgradeDialog.show();

	}

	/**
	 * 判断下载的安装包与当前APP是否为同一包名且签名一致
	 */
	private boolean hasSameSignatureAsApp(File apk) {
		try {
			PackageManager pm = mActivity.getPackageManager();
			// Reads the package name and signatures straight from the downloaded archive; a null
			// result means the file could not be parsed as a package.
			PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
			if (archive == null || archive.signatures == null || !mActivity.getPackageName().equals(archive.packageName)) {
				return false;
			}
			PackageInfo installed = pm.getPackageInfo(mActivity.getPackageName(), PackageManager.GET_SIGNATURES);
			// Arrays.equals compares the signatures element by element and in order, so the
			// archive must carry exactly the installed app's signature set.
			return installed.signatures != null && Arrays.equals(archive.signatures, installed.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			// If the app's own package cannot be looked up, the download is treated as not
			// matching.
			return false;
		}
	}

	/**
	 * 从网络获取APP的相关信息，例如新版本、H5的地址等。
	 */
	private void initAppFromServer() {
		getDataFromServer("service/init/", new DataCallback<UpgradeInfo>() {

			@Override
			public void onResponseFailure(int statusCode, YaApple_ResponseHeader headers, String response) {
				// A failure is only logged, so the flags stay false and the handler proceeds to
				// enterPage.
				System.out.println("" + statusCode + headers + response);
			}

			@Override
			public UpgradeInfo parseResponse(String response, JSONObject object) throws Throwable {
				// optString returns an empty string when UpgradeInfo is absent, and that string is
				// then handed to JSON.parseObject at the end.
				String upgradeInfoJson = object.optString("UpgradeInfo");
				infoLog("upgradeInfo:" + upgradeInfoJson);

				JSONObject h5urlsObject = object.optJSONObject("H5Urls");

				H5UrlInfo h5UrlInfo = JSON.parseObject(h5urlsObject.toString(), H5UrlInfo.class);

				// H5_Baike is read directly from the JSON object, while the other addresses come
				// from the parsed H5UrlInfo.
				Constants.H5_Baike = h5urlsObject.optString("H5_Baike");

				if (h5UrlInfo != null) {
					Constants.H5_Haiwai = h5UrlInfo.getH5_Haiwai();
					Constants.H5_Help = h5UrlInfo.getH5_Help();
					Constants.H5_Baozhang = h5UrlInfo.getH5_Baozhang();
					Constants.H5_About = h5UrlInfo.getH5_About();
					Constants.App_Index = h5UrlInfo.getApp_Index();
				}

				System.out.println("h5urlsObject:" + h5urlsObject.toString());
				// The parsed UpgradeInfo becomes the result that is passed to
				// onParseResponseSuccess.
				return JSON.parseObject(upgradeInfoJson, UpgradeInfo.class);
			}

			@Override
			public void onParseResponseSuccess(int statusCode, YaApple_ResponseHeader headers, String response, UpgradeInfo result) {

				// Only a positive version flag changes state, and a later response without one
				// leaves earlier values in place.
				if (result.isHasNewVersion()) {// 判断是否有新版本
					mIsHasNewVersion = true;
					mUpgradeInfo = result;
					Constants.HasNewVersion = true;// 发现新着设置
				}
			}
		});

		getDataFromServer("service/init/", new DataCallback<UpgradeInfo>() {

			@Override
			public void onResponseFailure(int statusCode, YaApple_ResponseHeader headers, String response) {
				System.out.println("" + statusCode + headers + response);
			}

			@Override
			public UpgradeInfo parseResponse(String response, JSONObject object) throws Throwable {
				String upgradeInfoJson = object.optString("UpgradeInfo");
				infoLog("upgradeInfo:" + upgradeInfoJson);

				JSONObject h5urlsObject = object.optJSONObject("H5Urls");

				H5UrlInfo h5UrlInfo = JSON.parseObject(h5urlsObject.toString(), H5UrlInfo.class);

				Constants.H5_Baike = h5urlsObject.optString("H5_Baike");

				if (h5UrlInfo != null) {
					Constants.H5_Haiwai = h5UrlInfo.getH5_Haiwai();
					Constants.H5_Help = h5UrlInfo.getH5_Help();
					Constants.H5_Baozhang = h5UrlInfo.getH5_Baozhang();
					Constants.H5_About = h5UrlInfo.getH5_About();
					Constants.App_Index = h5UrlInfo.getApp_Index();
				}

				System.out.println("h5urlsObject:" + h5urlsObject.toString());
				return JSON.parseObject(upgradeInfoJson, UpgradeInfo.class);
			}

			@Override
			public void onParseResponseSuccess(int statusCode, YaApple_ResponseHeader headers, String response, UpgradeInfo result) {

				if (result.isHasNewVersion()) {// 判断是否有新版本
					mIsHasNewVersion = true;
					mUpgradeInfo = result;
					Constants.HasNewVersion = true;// 发现新着设置
				}
			}
		});
		
		
	}

}
