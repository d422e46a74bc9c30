package com.ya.apple.mall.models.pojo;

/**
 * The WeChat user who signed in: the parts of WeChat's user info that the login sends on.
 */
public class WXUserInfor {
    /**
     * These names are WeChat's own keys for these values.
     */
    public String openid;
    public String nickname;
    public String headimgurl;
}
