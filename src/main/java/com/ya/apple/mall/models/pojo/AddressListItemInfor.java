/*
 * Response model for a single address request: a status code, message, request id and exception
 * text, with an empty result type that carries no fields.
 */
package com.ya.apple.mall.models.pojo;

public class AddressListItemInfor extends SireBaseInfor{

    public int Code;
    public String Msg;
    public String RequestId;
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
