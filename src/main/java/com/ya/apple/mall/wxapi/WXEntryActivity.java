/*
 * Hands the incoming intent to the WeChat SDK, which calls back onReq or onResp; only a successful
 * SendAuth response goes on, and its openId is sent either to log in or to bind, as
 * Constants.WX_BIND_FLAG chooses. Every path ends in finish.
 */
package com.ya.apple.mall.wxapi;

import android.view.View;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ya.apple.async.http.YaApple_ResponseHeader;
import com.ya.apple.mall.common.Constants;
import com.ya.apple.mall.models.pojo.WXUserInfor;
import com.ya.apple.mall.ui.activity.BaseActivity;
import com.ya.apple.mall.utils.CommonUtil;

import org.json.JSONObject;

import de.greenrobot.event.EventBus;

/**
 * WeChat's callback activity. A granted WeChat sign-in (SendAuth) goes to the Sire login (User) as a
 * WXUserInfor, and logs the WeChat account in for the YaApple screens, or binds
 * it to the signed-in account while UserSafeActivity binds (Constants.WX_BIND_FLAG), then marks the
 * third-party login done so LoginActivity closes when it comes back, and closes itself.
 */
public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    @Override
    public int loadLayoutView() {
        return 0;
    }

    @Override
    public void findViewById() {
    }

    @Override
    public void initData() {
        // When the intent is not one the SDK handles, the activity closes at once.
        if (!WXAPIFactory.createWXAPI(this, "YOUR_WEIXIN_APP_ID", false).handleIntent(getIntent(), this)) {
            finish();
        }
    }

    public void onClick(View v) {
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Cancelled or denied sign-ins and any other kind of response close without a request.
        if (resp.errCode != BaseResp.ErrCode.ERR_OK || !(resp instanceof SendAuth.Resp)) {
            finish();
            return;
        }
        // Read once into a final so the request and its callbacks keep one mode even if the flag
        // changes meanwhile.
        final boolean bind = Constants.WX_BIND_FLAG;
        if (!bind) {
            WXUserInfor info = new WXUserInfor();
            info.openid = resp.openId;
            // Only on login is the openid posted on the default EventBus, before the server
            // answers.
            EventBus.getDefault().post(info);
        }
        // These go into BaseActivity's request parameters, which getDataFromServer below sends.
        mRequestParams.add("LoginType", "2");
        mRequestParams.add("OpenId", resp.openId);
        mRequestParams.add("ThirdPartyType", "15"); //微信 15
        getDataFromServer(bind ? "/Account/BindThird" : "/Member/Login/", new DataCallback() {
            @Override
            public Object parseResponse(String rawJsonData, JSONObject jsonObject) throws Throwable {
                if (!bind) {
                    // Only a login stores CustomerId and Token; optString gives an empty string
                    // for a missing key.
                    CommonUtil.setCustomerId(mActivity, jsonObject.optString("CustomerId"));
                    CommonUtil.setToken(jsonObject.optString("Token"), mActivity);
                }
                return null;
            }

            @Override
            public void onParseResponseSuccess(int statusCode, YaApple_ResponseHeader responseHeader, String responseData, Object response) {
                // RspCode 1 alone marks the third-party login done; any other code shows the
                // server's description.
                if (responseHeader.getRspCode() == 1) {
                    CommonUtil.setThirdLogin(true, mActivity);
                } else {
                    Toast.makeText(mActivity, (bind ? "微信绑定失败," : "微信登录失败,") + responseHeader.getRspDesc(), Toast.LENGTH_LONG).show();
                }
                finish();
            }

            @Override
            public void onResponseFailure(int statusCode, YaApple_ResponseHeader responseHeader, String responseData) {
                // A failed request gets the same message as a refused answer, then closes too.
                Toast.makeText(mActivity, (bind ? "微信绑定失败," : "微信登录失败,") + responseHeader.getRspDesc(), Toast.LENGTH_LONG).show();
                finish();
            }
        });
    }
}
