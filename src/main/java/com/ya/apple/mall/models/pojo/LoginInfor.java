/*
 * Login response model: a status code, message, request id and a result with login type, token and
 * customer id; code and message are exposed through the base-class overrides.
 */
package com.ya.apple.mall.models.pojo;

public class LoginInfor extends SireBaseInfor {

    public int Code;
    public String Msg;
    public String RequestId;
    public ResultEntity Result;
    public String ExceptionMsg;

    @Override
    public int getResCode() {
        return Code;
    }

    @Override
    public String getMSG() {
        return Msg;
    }


    public static class ResultEntity {

        public int LoginType;
        public String Token;
        public String CustomerId;
    }
}
