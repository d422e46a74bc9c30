/*
 * Drives a settings screen whose rows go back, open message-reminder settings, check for an
 * upgrade, clear the external cache and log out. The cache size lives in the shared static
 * Constants.MEMORY_SIZE: initData shows the last known value at once, then a background thread
 * recomputes it and posts it back, and delFile does the same after deleting. Version checking
 * sends a request through the inherited getDataFromServer, parses the UpgradeInfo member of the
 * response and may open a dialog that downloads a package to external storage. A downloaded
 * package reaches the installer only after isSignedLikeThisApp matches its package name and
 * signatures against the running app.
 */
package com.ya.apple.mall.ui.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ya.apple.async.http.AsyncHttpClient;
import com.ya.apple.async.http.FileAsyncHttpResponseHandler;
import com.ya.apple.async.http.RequestParams;
import com.ya.apple.async.http.YaApple_ResponseHeader;
import com.ya.apple.mall.R;
import com.ya.apple.mall.common.Constants;
import com.ya.apple.mall.info.UpgradeInfo;
import com.ya.apple.mall.utils.CommonUtil;
import com.ya.apple.mall.utils.FileUtils;
import com.ya.apple.parsejson.JSON;

import java.io.File;
import java.util.Arrays;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Relies on BaseActivity for mActivity, mRequestParams, getDataFromServer and DataCallback, and
 * registers itself as the click listener for each clickable row.
 */
public class UserSetActivity extends BaseActivity {

    private TextView tv_logout;

    /**
     * 版本号
     */
    private TextView mUserSetVersionTv;

    /**
     * 返回按钮
     */
    private RelativeLayout mTitleBackRl;

    /**
     * 版本更新
     */
    private RelativeLayout mMsgVerRl;

    /**
     * 版本更新
     */
    private TextView mMsgVerTv;
    /**
     * 清除缓存
     */
    private RelativeLayout mMsgClearRl;

    /**
     * 进度
     */
    private ProgressDialog mProgressDialog;

    /**
     * Shows the formatted cache size; it is written only through runOnUiThread posts from the
     * sizing and deleting threads.
     */
    private TextView mMsgClearSizeTv;

    /**
     * Row that opens UserMsgSetActivity.
     */
    private RelativeLayout mMsgRemindRl;

    /**
     * Kept so that a second version check can dismiss a dialog that is still showing before
     * building a new one.
     */
    private AlertDialog mUpgradeDialog;

    @Override
    public int loadLayoutView() {
        return R.layout.user_msg_set;
    }

    @Override
    public void findViewById() {
        // These lookups must run before initData, which dereferences every one of these fields
        // when attaching listeners and setting text.
        tv_logout = (TextView) findViewById(R.id.logout);
        mUserSetVersionTv = (TextView) findViewById(R.id.user_set_version_tv);
        mTitleBackRl = (RelativeLayout) findViewById(R.id.title_back_rl);
        mMsgVerRl = (RelativeLayout) findViewById(R.id.msg_ver_rl);
        mMsgVerTv = (TextView) findViewById(R.id.msg_ver_tv);
        mMsgClearRl = (RelativeLayout) findViewById(R.id.msg_clear_rl);
        mMsgClearSizeTv = (TextView) findViewById(R.id.msg_clear_size_tv);
        mMsgRemindRl = (RelativeLayout) findViewById(R.id.msg_remind_rl);

    }

    @Override
    public void initData() {
        tv_logout.setOnClickListener(this);
        mUserSetVersionTv.setText("for Android " + CommonUtil.getVersionName(mActivity));
        mTitleBackRl.setOnClickListener(this);
        mMsgVerRl.setOnClickListener(this);
        mMsgClearRl.setOnClickListener(this);
        mMsgRemindRl.setOnClickListener(this);
        // Shows the size from an earlier computation first, so the row is not blank while the
        // thread below recalculates it.
        mMsgClearSizeTv.setText(Constants.MEMORY_SIZE);
        // Constants.HasNewVersion is only read here; the label turns red only when it is true.
        if (Constants.HasNewVersion) {
            mMsgVerTv.setText("发现新版本");
            mMsgVerTv.setTextColor(Color.RED);
        } else {
            mMsgVerTv.setText("已是最新版本");
        }
        // Sizes the external cache directory off the UI thread, then posts the text back with
        // runOnUiThread, since views may only be changed on the UI thread.
        new Thread() {
            public void run() {
                super.run();
                try {
                    // With no mounted storage or no cache directory the thread returns without
                    // posting, and the label keeps its earlier value.
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        File file = mActivity.getExternalCacheDir();
                        if (file == null || !file.exists())
                            return;
                        Constants.MEMORY_SIZE = FileUtils.getFormatSize(FileUtils.getFolderSize(file));
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mMsgClearSizeTv.setText(Constants.MEMORY_SIZE);
                            }
                        });
                    }
                } catch (Exception e) {
                    // A failure while sizing is only printed; the label keeps its previous text.
                    e.printStackTrace();
                }
            }
        }.start();
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the id of the clicked view; any id not matched here falls to default and
        // does nothing.
        switch (v.getId()) {
            case R.id.title_back_rl: {
                finish();
            }
            break;
            case R.id.msg_remind_rl: {
                //跳转至消息提醒设置页
                Intent msgSetIntent = new Intent();
                msgSetIntent.setClass(mActivity, UserMsgSetActivity.class);
                startActivity(msgSetIntent);
            }
            break;
            case R.id.msg_ver_rl: {

                checkVersion();
            }
            break;
            case R.id.msg_clear_rl: {
                delFile();

            }
            break;
            case R.id.logout: //退出登录
                logout();
                break;
            default:
                break;
        }
    }

    /**
     * 清除缓存
     */
    private void delFile() {
        // The progress dialog opens before the thread starts and is closed by the last
        // runOnUiThread post, which runs after both the success and the failure path.
        showProgressDialog();
        new Thread() {
            public void run() {
                super.run();
                try {
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        File file = mActivity.getExternalCacheDir();
                        if (file != null && file.exists()) {
                            // After deleting, the size is measured again from what remains on disk
                            // rather than assumed to be zero.
                            FileUtils.deleteFolderFile(file.getAbsolutePath(), true);
                            Constants.MEMORY_SIZE = FileUtils.getFormatSize(FileUtils
                                    .getFolderSize(file));
                        }
                    }

                    // This success toast is also posted when storage was unmounted or no cache
                    // directory existed, because those cases skip deletion without throwing.
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(mActivity, "清除缓存成功", Toast.LENGTH_LONG).show();
                        }
                    });
                } catch (Exception e) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(mActivity, "清除缓存失败,请稍候再试", Toast.LENGTH_LONG).show();
                        }
                    });
                    e.printStackTrace();
                }
                // Runs on both paths, closing the dialog and refreshing the label from
                // MEMORY_SIZE, which is unchanged if deletion or sizing threw.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        closeProgressDialog();
                        mMsgClearSizeTv.setText(Constants.MEMORY_SIZE);
                    }
                });
            }
        }.start();
    }

    /**
     * 退出登录
     */
    public void logout() {
        // Fresh, empty parameters, so entries left from an earlier request are not sent with the
        // logout call.
        mRequestParams = new RequestParams();
        getDataFromServer("/Member/LoginOut/", new DataCallback<String>() {
            @Override
            public void onResponseFailure(int statusCode, YaApple_ResponseHeader responseHeader, String responseData) {
                System.out.println("statusCode: "+statusCode+"responseHeader: "+responseHeader+"responseData: "+responseData);
                Toast.makeText(UserSetActivity.this, "onResponseFailure", Toast.LENGTH_LONG).show();
                System.out.println("responseHeader.getRspExceptionMsg() : " + responseHeader.getRspExceptionMsg());
            }


            @Override
            public String parseResponse(String resultJsonStr, JSONObject responseObj) throws Throwable {
                if (responseObj != null) {

                    // The Token value is read only for the printout below.
                    String result = responseObj.optString("Token");
                    // The stored token is replaced with an empty string as soon as a response
                    // object arrives, whatever its Token value or response code.
                    CommonUtil.setToken("", mActivity);
                    System.out.println("result parseResponse" + result);
                    Intent mIntent = getIntent();

                    // 设置结果，并进行传送
                    setResult(11111, mIntent);
                    finish();
                }
                // Returns null because no model is needed; onParseResponseSuccess looks only at
                // the header.
                return null;
            }

            @Override
            public void onParseResponseSuccess(int statusCode, YaApple_ResponseHeader responseHeader, String responseData,
                                               String parserModel) {
                // A response code of zero or below is only printed; nothing else on screen changes
                // here.
                if (responseHeader.getRspCode() <= 0) {
                    System.out.println(responseHeader.getRspExceptionMsg());
                }
            }
        });
    }

    /**
     * 检查版本更新
     */
    private void checkVersion() {
        // Adds the ChannelId parameter to the inherited mRequestParams before posting to
        // service/init/.
        mRequestParams.add("ChannelId", "123456");
        getDataFromServer("service/init/", new DataCallback<UpgradeInfo>() {
            @Override
            public void onResponseFailure(int statusCode,
                                          YaApple_ResponseHeader responseHeader, String responseData) {
                System.out.println("" + statusCode + responseHeader + responseData);
                Toast.makeText(mActivity, "检测更新失败，请稍候再试", Toast.LENGTH_LONG).show();
            }

            @Override
            public UpgradeInfo parseResponse(String resultJsonStr,
                                                JSONObject responseObj) throws Throwable {
                UpgradeInfo upgradeInfo = null;
                if (responseObj != null) {
                    // The UpgradeInfo member is pulled out as text and handed to JSON.parseObject
                    // to be mapped onto UpgradeInfo.
                    String upgradeInfoStr = responseObj.optString("UpgradeInfo");
                    upgradeInfo = JSON.parseObject(upgradeInfoStr, UpgradeInfo.class);
                }
                // Null when no response object arrived, which the success callback treats as
                // already up to date.
                return upgradeInfo;
            }

            @Override
            public void onParseResponseSuccess(int statusCode,
                                                  YaApple_ResponseHeader responseHeader, String responseData,
                                                  UpgradeInfo parserModel) {
                // 检查更新成功
                if (parserModel != null) {
                    // A null model and a model without a new version both end in the same
                    // up-to-date toast.
                    if (parserModel.isHasNewVersion()) {
                        showUpgradeDialog(parserModel.getDescription(), parserModel.getPackageUrl());
                    } else {
                        Toast.makeText(mActivity, "已是最新版本",
                                Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(mActivity, "已是最新版本",
                            Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * 显示升级对话框
     */
    private void showUpgradeDialog(String description, final String apkUrl) {
        // Only one upgrade dialog is kept: a dialog that is still showing is dismissed and dropped
        // before the new one is built.
        if (mUpgradeDialog != null && mUpgradeDialog.isShowing()) {
            mUpgradeDialog.dismiss();
            mUpgradeDialog = null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);

        builder.setTitle(R.string.upgrade_dialog_title);
        builder.setMessage(description);
        builder.setPositiveButton(R.string.upgrade_dialog_positive_button,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The download writes to external storage, so it is refused with a toast
                        // when that storage is not mounted.
                        boolean sdCardExist = Environment.getExternalStorageState().equals(
                                Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
                        if (!sdCardExist) {
                            Toast.makeText(mActivity, "下载错误，内存卡不可用", Toast.LENGTH_LONG).show();
                        } else {
                            // A new progress dialog is built for each download and kept in the
                            // field so the handler callbacks below can reach it.
                            mProgressDialog = new ProgressDialog(mActivity);
                            mProgressDialog.setTitle("正在下载……");
                            mProgressDialog.setIcon(R.drawable.ya_icon);
                            mProgressDialog
                                    .setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                            if (mProgressDialog != null && !mProgressDialog.isShowing()) {
                                mProgressDialog.show();
                            }
                            // The app-specific external Downloads directory is given to
                            // FileAsyncHttpResponseHandler as the target for the download.
                            File file = mActivity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);

                            FileAsyncHttpResponseHandler handler = new FileAsyncHttpResponseHandler(
                                    file) {
                                public void onFailure(int statusCode,
                                                      Header[] headers, Throwable throwable,
                                                      File file) {
                                    System.out.println("fail");
                                    // A failed download only dismisses the progress dialog; the
                                    // user gets no message.
                                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                        mProgressDialog.dismiss();
                                    }
                                }

                                public void onSuccess(int statusCode,
                                                      Header[] headers, File file) {
                                    System.out.println("success");
                                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                        mProgressDialog.dismiss();
                                    }
                                    // The file goes to the installer only when it exists and
                                    // passes the package-name and signature check; otherwise the
                                    // user is sent to GuideActivity on first use or to
                                    // IndexActivity, and this screen stays open.
                                    if (file != null && file.exists() && isSignedLikeThisApp(file)) {
                                        Intent intent = new Intent(
                                                Intent.ACTION_VIEW);
                                        // Uri.fromFile builds a file URI, typed as an Android
                                        // package so the installer handles the intent.
                                        intent.setDataAndType(Uri.fromFile(file),
                                                "application/vnd.android.package-archive");
                                        startActivity(intent);
                                        // This screen closes once the installer has been launched.
                                        finish();
                                    } else {
                                        if (CommonUtil.isFirstUser(mActivity)) {
                                            Intent intent = new Intent(mActivity, GuideActivity.class);
                                            startActivity(intent);
                                        } else {
                                            Intent intent = new Intent(mActivity, IndexActivity.class);
                                            startActivity(intent);
                                        }
                                    }
                                }

                                @Override
                                public void onProgress(int bytesWritten,
                                                       long totalSize) {
                                    super.onProgress(bytesWritten, totalSize);
                                    // Progress is shown as a percentage: for 512 of 2048 bytes,
                                    // 512 * 100L / 2048 gives 25, and the long multiplication
                                    // keeps bytesWritten * 100 from overflowing an int.
                                    mProgressDialog.setMax(100);
                                    mProgressDialog
                                            .setProgress((int) (bytesWritten * 100L / totalSize));
                                }

                            };
                            AsyncHttpClient client = new AsyncHttpClient();
                            // Starts the GET with no extra parameters; the handler's callbacks
                            // above report progress and the outcome.
                            client.get(mActivity, apkUrl, null, handler);
                        }

                    }
                });
        // The negative button does nothing beyond the dismissal AlertDialog buttons already
        // perform.
        builder.setNegativeButton(R.string.upgrade_dialog_negative_button,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

        mUpgradeDialog = builder.create();
        // Taps outside the dialog do not dismiss it.
        mUpgradeDialog.setCanceledOnTouchOutside(false);
        mUpgradeDialog.show();
    }

    /**
     * 校验安装包的包名与签名是否与当前应用一致
     */
    private boolean isSignedLikeThisApp(File apk) {
        try {
            PackageManager pm = mActivity.getPackageManager();
            // Reads the package name and signatures from the downloaded archive without installing
            // it; a null result means the file could not be parsed as a package.
            PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(),
                    PackageManager.GET_SIGNATURES);
            // An archive without signatures, or one for another package name, is rejected before
            // the installed app is queried.
            if (archive == null || archive.signatures == null
                    || !mActivity.getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(mActivity.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            // Arrays.equals compares the signature arrays element by element and in order, so the
            // archive must carry exactly the installed app's signatures.
            return installed.signatures != null
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            // If the running package cannot be looked up, the archive is treated as not matching.
            return false;
        }
    }


}
