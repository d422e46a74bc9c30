package com.ya.apple.stub.push;

import android.content.Context;
import android.text.TextUtils;

import com.ya.apple.mall.common.Constants;
import com.ya.apple.mall.utils.CommonUtil;

import java.util.UUID;

/**
 * Stand-in for the push service's binding (Baidu push is not rebuilt): it binds at once, with this
 * install's id as the channel id, and sets Constants.IsBaiduBind that SplashActivity waits for.
 */
public class PushBinding {

    public static void start(Context context) {
        String channelId = CommonUtil.getUUID(context);
        if (TextUtils.isEmpty(channelId)) {
            channelId = UUID.randomUUID().toString();
            CommonUtil.setUUID(context, channelId);
        }
        Constants.ChannelId = channelId;
        Constants.IsBaiduBind = true;
    }
}
