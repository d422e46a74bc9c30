/*
 * Six string properties for one reminder, each with a getter and setter. Nothing is parsed, so
 * Time stays in its packed form and callers split it themselves.
 */
package com.ya.apple.mall.info;

import java.io.Serializable;

/**
 * 用药提醒通知（本地数据库）。Time 为 "HH:mm"，多个用 # 隔开
 */
public class MsgNotifyInfo implements Serializable {
    /**
     * The id is text and is not generated here; it holds whatever the setter received.
     */
    private String MsgId;
    private String MsgTitle;
    private String MsgContent;
    /**
     * Example: "08:00#20:30" holds two times. Nothing in this class checks or splits the text.
     */
    private String Time;
    private String ProductName;
    private String ProductId;

    public String getMsgId() {
        return MsgId;
    }

    public void setMsgId(String msgId) {
        MsgId = msgId;
    }

    public String getMsgTitle() {
        return MsgTitle;
    }

    public void setMsgTitle(String msgTitle) {
        MsgTitle = msgTitle;
    }

    public String getMsgContent() {
        return MsgContent;
    }

    public void setMsgContent(String msgContent) {
        MsgContent = msgContent;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String time) {
        Time = time;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public String getProductId() {
        return ProductId;
    }

    public void setProductId(String productId) {
        ProductId = productId;
    }
}
