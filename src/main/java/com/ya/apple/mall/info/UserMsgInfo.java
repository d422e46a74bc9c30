/*
 * Holds a user's profile summary: head portrait, join day, nick, order counts for not paid, not
 * delivered and in delivery, a coupon message and ServiceNum, all as text. The counts are strings
 * that stay null until set, so a badge display should treat null as no value, not as zero.
 */
package com.ya.apple.mall.info;

import java.io.Serializable;

public class UserMsgInfo implements Serializable {

    private String HeadPortrait;
    private String JoinDay;
    private String Nick;
    private String NotDelivery;
    private String NotPaying;
    private String CouponMsg;

    /**
     * These accessors appear before the ServiceNum field they use; Java lets methods use fields
     * declared later in the class, so the order has no effect.
     */
    public String getServiceNum() {
        return ServiceNum;
    }

    public void setServiceNum(String serviceNum) {
        ServiceNum = serviceNum;
    }

    /**
     * Text like NotDelivery and NotPaying; nothing here parses it or checks that it is a number.
     */
    private String Delivery;   //配送中订单角标
    private String ServiceNum;


    public String getDelivery() {
        return Delivery;
    }

    public void setDelivery(String delivery) {
        Delivery = delivery;
    }

    public String getHeadPortrait() {
        return HeadPortrait;
    }

    public void setHeadPortrait(String HeadPortrait) {
        this.HeadPortrait = HeadPortrait;
    }

    public String getJoinDay() {
        return JoinDay;
    }

    public void setJoinDay(String JoinDay) {
        this.JoinDay = JoinDay;
    }

    public String getNick() {
        return Nick;
    }

    public void setNick(String Nick) {
        this.Nick = Nick;
    }

    public String getNotDelivery() {
        return NotDelivery;
    }

    public void setNotDelivery(String NotDelivery) {
        this.NotDelivery = NotDelivery;
    }

    public String getNotPaying() {
        return NotPaying;
    }

    public void setNotPaying(String NotPaying) {
        this.NotPaying = NotPaying;
    }

    public String getCouponMsg() {
        return CouponMsg;
    }

    public void setCouponMsg(String CouponMsg) {
        this.CouponMsg = CouponMsg;
    }
}
