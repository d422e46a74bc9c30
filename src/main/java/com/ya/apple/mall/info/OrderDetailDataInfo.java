/*
 * One entry with a text and a time, both strings kept as given; Time is not parsed, so its format
 * is whatever the setter received.
 */
package com.ya.apple.mall.info;

import java.io.Serializable;

/**
 * 物流信息的一条记录
 */
public class OrderDetailDataInfo implements Serializable {
    private String Context;
    private String Time;

    public String getContext() {
        return Context;
    }

    public void setContext(String context) {
        Context = context;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String time) {
        Time = time;
    }
}
