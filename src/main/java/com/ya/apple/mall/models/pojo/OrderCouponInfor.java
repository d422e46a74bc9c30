package com.ya.apple.mall.models.pojo;

import java.util.List;

/**
 * Response body holding the coupons available for an order. Result is a list, not a single object.
 */
public class OrderCouponInfor extends SireBaseInfor {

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
    public List<ResultEntity> Result;

    public static class ResultEntity {

        public String CouponDescription;
        public String EndDate;
        public String BeginDate;
        public String CouponId;
        public String CouponName;
        public String CouponAmount;
        public String DiscountAmount;
        public String MeetRuleAmount;
    }
}
