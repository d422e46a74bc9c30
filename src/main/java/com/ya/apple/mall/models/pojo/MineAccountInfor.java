/*
 * Holds the account summary reply for the mine screen. Code and Msg are read through the base
 * class accessors, and a nested result carries nickname, head portrait, phone, coupon text and
 * several count-like fields, all kept as strings.
 */
package com.ya.apple.mall.models.pojo;

public class MineAccountInfor extends SireBaseInfor {


    @Override
    public int getResCode() {
        return Code;
    }

    @Override
    public String getMSG() {
        return Msg;
    }

    public int Code;
    public String Msg;
    public String ExceptionMsg;
    public ResultEntity Result;

    public static class ResultEntity {
        public String Nick;
        public String HeadPortrait;
        public String CellPhone;
        public String CouponMsg;
        public String JoinDay;
        public String ServiceNum;
        public String ServiceNumDesc;
        public String Delivery;
        public String NotDelivery;
        public String NotPaying;
    }
}
