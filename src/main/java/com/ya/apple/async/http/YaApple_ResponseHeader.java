/*
 * Holds the Code, Msg and ExceptionMsg of a JSON response envelope; there are no setters, so the
 * values stay as constructed.
 */
package com.ya.apple.async.http;

/**
 * 应答头：Code、Msg、ExceptionMsg
 */
public class YaApple_ResponseHeader {

    /**
     * 1：成功；-12002：未登录
     */
    public static final int CODE_NEED_LOGIN = -12002;

    /**
     * Set from the envelope's Code; 0 when the body was not JSON or had no Code.
     */
    private int RspCode;
    private String RspDesc;
    private String RspExceptionMsg;

    public YaApple_ResponseHeader(int rspCode, String rspDesc, String rspExceptionMsg) {
        RspCode = rspCode;
        RspDesc = rspDesc;
        RspExceptionMsg = rspExceptionMsg;
    }

    public int getRspCode() {
        return RspCode;
    }

    public String getRspDesc() {
        return RspDesc;
    }

    public String getRspExceptionMsg() {
        return RspExceptionMsg;
    }

    /**
     * Only -12002 counts; the 0 built for non-JSON bodies does not.
     */
    public boolean isNeedLogin() {
        return RspCode == CODE_NEED_LOGIN;
    }

    @Override
    public String toString() {
        return "RspCode=" + RspCode + ", RspDesc=" + RspDesc + ", RspExceptionMsg=" + RspExceptionMsg;
    }
}
