/*
 * Holds the reply to an order submission. Code and Msg are read through the base accessors, and
 * the result carries an order number and a cart with an id, a total quantity and an amount.
 */
package com.ya.apple.mall.models.pojo;

public class OrderConfirmSubmitInfor extends SireBaseInfor {


    @Override
    public int getResCode() {
        return Code;
    }

    @Override
    public String getMSG() {
        return Msg;
    }

    public ResultEntity Result;
    public int Code;
    public String Msg;
    public String ExceptionMsg;

    public static class ResultEntity {

        public String UniqueSoNumber;
        public CartEntity Cart;
    }

    public static class CartEntity {

        public String CartId;
        public TotalEntity Total;
    }

    public static class TotalEntity {

        public int Qty;
        public String Amount;
    }
}
