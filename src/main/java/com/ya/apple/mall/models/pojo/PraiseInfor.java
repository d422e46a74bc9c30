/*
 * Holds a praise reply: Code and Msg through the base accessors, and a result with an int IsFavor
 * flag, a CId and a head portrait string.
 */
package com.ya.apple.mall.models.pojo;

public class PraiseInfor extends SireBaseInfor {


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
    public String RequestId;
    public ResultEntity Result;

    public static class ResultEntity {

        public int IsFavor;
        public String CId;
        public String HeadPortrait;
    }
}
