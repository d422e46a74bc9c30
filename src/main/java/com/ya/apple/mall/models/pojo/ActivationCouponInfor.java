/*
 * Response model for coupon activation: a status code, message, exception text and an empty result
 * type, with code and message returned through the base-class overrides.
 */
package com.ya.apple.mall.models.pojo;

import java.io.Serializable;

public class ActivationCouponInfor extends SireBaseInfor implements Serializable {

    public int Code;
    public String Msg;
    public String ExceptionMsg;
    public ResultEntity Result;


    @Override
    public int getResCode() {
        return Code;
    }

    @Override
    public String getMSG() {
        return Msg;
    }

    public static class ResultEntity {
    }
}
