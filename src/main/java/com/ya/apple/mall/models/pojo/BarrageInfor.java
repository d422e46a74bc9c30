/*
 * Response model whose result is a list of shopping-list entries, each pairing a message id with
 * an item code and name; the response, the result and the entries all implement Serializable.
 */
package com.ya.apple.mall.models.pojo;

import java.io.Serializable;
import java.util.List;

public class BarrageInfor extends SireBaseInfor implements Serializable{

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


    public static class ResultEntity implements Serializable{
        public List<ShoppinglistEntity> Shoppinglist;


        public static class ShoppinglistEntity implements Serializable{

            public String MsgId;
            public String ItemCode;
            public String ItemName;

        }
    }
}
