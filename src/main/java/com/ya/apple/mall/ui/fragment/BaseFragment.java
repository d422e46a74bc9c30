/*
 * Base for the app's fragments: it inflates the layout id a subclass returns, then calls the
 * subclass's view lookup and data setup in that order once the view exists. Requests go through
 * getDataFromServer to the configured base URL plus a path, and the last path and callback are
 * kept so a retry button can resend them. When the device has no network, most subclasses get a
 * full-window retry overlay that a later successful response hides and that is removed with the
 * view. A single static progress dialog is shared by all instances.
 */
package com.ya.apple.mall.ui.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import com.ya.apple.async.http.AsyncHttpClient;
import com.ya.apple.async.http.BaseJsonHttpResponseHandler;
import com.ya.apple.async.http.RequestParams;
import com.ya.apple.async.http.YaApple_ResponseHeader;
import com.ya.apple.mall.R;
import com.ya.apple.mall.common.CommonHeaders;
import com.ya.apple.mall.ui.activity.MainActivity;
import com.ya.apple.mall.utils.CommonUtil;
import com.ya.apple.mall.view.MyProgressDialog;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 所有Fragment的基类
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    // 进度条对话框
    private static MyProgressDialog mProgressDialog;

    // activity
    public Activity mActivity;

    private ProgressDialog progressDialog;

    private int mLayoutResId;

    private View mView;

    // 请求网络连接http对象
    private AsyncHttpClient mHttpClient;

    /**
     * Public so subclasses can add request fields before calling getDataFromServer. onResume swaps
     * it for the host MainActivity's object, so fields added after that go into the activity's
     * shared parameters.
     */
    public RequestParams mRequestParams;

    // 请求数据回调
    private DataCallback mDataCallback;

    /**
     * Path of the last request, kept with mDataCallback so the retry button can repeat it.
     */
    private String mInterfaceName;

    /**
     * Retry overlay; it stays null unless the network was down when the view was created.
     */
    private View mNoNetView;

    private Button retryButton;

    public BaseFragment() {
        mHttpClient = new AsyncHttpClient();
        mRequestParams = new RequestParams();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The returned layout id is not used here; onCreateView calls loadView again to get it.
        loadView();
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mActivity instanceof MainActivity) {
            mRequestParams = ((MainActivity)mActivity).mRequestParams;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {

        // A layout id of 0 or below is rejected, so each subclass must return a real layout from
        // loadView.
        mLayoutResId = loadView();
        if (mLayoutResId > 0) {
            View view = inflater.inflate(mLayoutResId, container, false);
            return view;
        } else {
            throw new NullPointerException("please set layout first");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // mView must be set before findViewById(view) runs, because the subclass's lookups go
        // through findViewById(int), which reads it. initData comes after the lookups so it can
        // use the views they found.
        mView = view;
        findViewById(view);
        initData(view, savedInstanceState);

        // IndexFragment and MeFragment are exempt from the overlay. The check runs after initData,
        // so a request started there has already been posted when the overlay appears.
        if (!CommonUtil.isNetworkConnected(mActivity) && (!(this instanceof IndexFragment)) && (!(this instanceof MeFragment))) {
            // 无网络时显示重试界面
            mNoNetView = LayoutInflater.from(mActivity).inflate(R.layout.activity_no_empty,null);
            retryButton = (Button) mNoNetView.findViewById(R.id.retry_button);
            retryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (mDataCallback != null) {
                        // Resends the last request with the current parameters and callback;
                        // nothing happens when no request has been made yet.
                        mHttpClient.post(mActivity.getString(R.string.api_base_url) + mInterfaceName, mRequestParams, mDataCallback);
                    }
                }
            });
            // The overlay is added to the activity window rather than to the fragment's view,
            // which is why onDestroyView has to remove it from its parent.
            mActivity.getWindow().addContentView(mNoNetView,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        }

        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * 根据ID获取视图
     * @param id view的id
     * @return view
     */
    protected View findViewById(int id) {
        return mView.findViewById(id);
    }

    /**
     * 从服务器请求数据
     */
    public void getDataFromServer(String netInterfaceName, DataCallback callBack) {
        mDataCallback = callBack;
        mInterfaceName=netInterfaceName;
        // Every caller must pass a callback; a null one throws here before anything is posted.
        if (mDataCallback == null) {
            throw new NullPointerException("喔噢，请求网络返回对象dataCallback为空了");
        }

        // A client returned by CommonHeaders replaces the held one, so later retries use it as
        // well. When it returns null, the previous client is kept.
        AsyncHttpClient tempHttpClient = CommonHeaders.setHeaderParam(mActivity);

        if(tempHttpClient != null) {
            mHttpClient = tempHttpClient;
        }

        mHttpClient.post(mActivity.getString(R.string.api_base_url) + netInterfaceName, mRequestParams, callBack);
    }

    /**
     * 抽象类数据回调，处理回调返回数据
     * @param <JSON_TYPE> json对象
     */
    public abstract class DataCallback<JSON_TYPE> extends BaseJsonHttpResponseHandler<JSON_TYPE> {

        /**
         * When the response header asks for login, this starts the activity for the
         * "com.ya.apple.TARGET_80" action and clears the stored token.
         */
        @Override
        public void onParsonJsonFailure(int statusCode, YaApple_ResponseHeader responseHeader, String responseData) {
            if (responseHeader.isNeedLogin()) {
                Intent intent = new Intent("com.ya.apple.TARGET_80");
                mActivity.startActivity(intent);
                CommonUtil.setToken("", mActivity);
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, JSON_TYPE response) {
            // Default for transport failures: a long toast with the no-network text.
            Toast.makeText(mActivity, R.string.no_net_tip, Toast.LENGTH_LONG).show();
        }

        @Override
        public void onStatusChanged(int statusCode, String responseData) {
            // Only a 200 status with non-empty data hides the retry overlay; other statuses leave
            // it visible.
            if (statusCode == 200 && !TextUtils.isEmpty(responseData)) {
                if (mNoNetView != null && mNoNetView.getVisibility() == View.VISIBLE) {
                    mNoNetView.setVisibility(View.GONE);
                }
            }
        }

        /**
         *
         * @param statusCode 状态码
         * @param responseHeader 响应头对象
         * @param responseData 响应返回data字段数据
         * @param response json对象
         */
        @Override
        public abstract void onParseResponseSuccess(int statusCode, YaApple_ResponseHeader responseHeader, String responseData, JSON_TYPE response);

        /**
         * 响应返回失败
         * @param statusCode  状态码
         * @param headers 响应头对象
         * @param rawJsonData  Json数据格式
         */
        @Override
        public abstract void onResponseFailure(int statusCode, YaApple_ResponseHeader headers, String rawJsonData);

        @Override
        public abstract JSON_TYPE parseResponse(String rawJsonData, JSONObject response)throws Throwable;
    }

    public String getResString(int id) {
        return getResources().getString(id);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        // Detaches the overlay from the activity window so it does not outlive this view.
        if (mNoNetView != null && mNoNetView.getParent() != null) {
            ((ViewGroup) mNoNetView.getParent()).removeView(mNoNetView);
        }
        super.onDestroyView();
    }

    /**
     * 加载视图
     */
    protected abstract int loadView();

    /**
     *
     * @param view 初始化数据
     *  @return boolean 是否初始化数据完成
     */
    protected abstract boolean initData(View view, Bundle savedInstanceState);

    /**
     * 取控件
     */
    protected abstract void findViewById(View view);
    /**
     * 显示进度条
     */
    protected void showProgressDialog() {
        // The dialog is static and shared by all fragments, and is created again when the
        // current activity did not create it.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        if (mProgressDialog == null || mProgressDialog.getOwnerActivity() != mActivity) {
            mProgressDialog = MyProgressDialog.createDialog(mActivity);
            mProgressDialog.setOwnerActivity(mActivity);
        }
        mProgressDialog.setCanceledOnTouchOutside(false);
        // TYPE_APPLICATION is an app window type and needs no overlay permission.
        mProgressDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION);
        mProgressDialog.show();
    }

    /**
     * 关闭进度条
     */
    public static void closeProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        // Clearing the static reference makes the next showProgressDialog build a new dialog.
        mProgressDialog = null;
    }
}
