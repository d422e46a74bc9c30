/*
 * Holds the reply to a code check: a status envelope plus a Result saying whether the code
 * IsAvailable, with its AllianceCode and AllianceDescription.
 */
package com.ya.apple.mall.models.pojo;

public class RecommendCodeInfor extends SireBaseInfor {

    public int Code;
    public String ExceptionMsg;
    public String Msg;

    public ResultEntity Result;

    public static class ResultEntity {
        public boolean IsAvailable;
        public String AllianceCode;
        public String AllianceDescription;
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
