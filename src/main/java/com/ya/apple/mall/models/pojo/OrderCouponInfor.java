/*
 * Models a coupon list response whose Result is a list of Serializable coupon entries. Each entry
 * pairs the parsed coupon fields with a private mChecked flag, which is set through setChecked and
 * read through isChecked.
 */
package com.ya.apple.mall.models.pojo;

import java.io.Serializable;
import java.util.List;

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

    /**
     * mChecked is not transient, so Java serialization carries the chosen state along with the
     * coupon fields.
     */
    public static class ResultEntity implements Serializable {

        public String CouponDescription;
        public String EndDate;
        public String BeginDate;
        public String CouponId;
        public String CouponName;
        public String CouponAmount;
        public String DiscountAmount;
        public String MeetRuleAmount;
        /**
         * Whether the coupon is chosen in the list; not part of the response.
         */
        private boolean mChecked;

        public String getCouponDescription() {
            return CouponDescription;
        }

        public String getEndDate() {
            return EndDate;
        }

        public String getBeginDate() {
            return BeginDate;
        }

        public String getCouponId() {
            return CouponId;
        }

        public String getCouponName() {
            return CouponName;
        }

        public String getCouponAmount() {
            return CouponAmount;
        }

        /**
         * DiscountAmount has no getter and is read through its public field.
         */
        public String getMeetRuleAmount() {
            return MeetRuleAmount;
        }

        public boolean isChecked() {
            return mChecked;
        }

        public void setChecked(boolean checked) {
            mChecked = checked;
        }
    }
}
