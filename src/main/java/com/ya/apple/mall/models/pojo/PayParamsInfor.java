/*
 * Holds the payment parameters reply. Code and Msg are read through the base accessors, and the
 * result carries payment type and name, order number, an encrypted parameter string and a return
 * URL.
 */
package com.ya.apple.mall.models.pojo;

public class PayParamsInfor extends SireBaseInfor {


    public int Code;
    public String Msg;
    public String ExceptionMsg;
    public String RequestId;
    public ResultEntity Result;

    public static class ResultEntity {

        public String PaymentType;
        public String PaymentTypeName;
        public String SoNumber;
        public String PaymentEncryptParam;
        public String ReturnUrl;
    }

    @Override
    public int getResCode() {
        return Code;
    }

    @Override
    public String getMSG() {
        return Msg;
    }
}
