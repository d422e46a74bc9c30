package com.umeng.socialize.bean;

/**
 * Stand-in for the Umeng social SDK 6.x (com.umeng.socialize, not on Maven Central; sharing is not
 * rebuilt here): the platforms the app shares to.
 */
public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, SINA, QQ
}
