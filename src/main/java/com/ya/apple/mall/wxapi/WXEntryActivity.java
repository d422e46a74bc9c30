package com.ya.apple.mall.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ya.apple.mall.utils.LogUtil;

/**
 * WeChat's callback activity. WeChat sign-in is a stand-in here (not rebuilt): WeChat is not
 * installed, so no sign-in answer can come back; every answer is taken as cancelled and no
 * WXUserInfor is posted.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        LogUtil.debug("WeChat sign-in cancelled: " + resp.errCode);
    }
}
