package com.tencent.connect.auth;

/**
 * Stand-in for the QQ SDK's session token (the QQ SDK is not served): the openid of the signed-in
 * QQ account, null before sign-in.
 */
public class QQToken {
    /**
     * This stub uses a public field, unlike the QQ SDK's QQToken, which keeps the openid behind
     * getOpenId and setOpenId.
     */
    public String openId;
}
