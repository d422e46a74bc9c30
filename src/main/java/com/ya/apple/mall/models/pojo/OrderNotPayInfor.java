/*
 * Models the response for an order awaiting payment. It holds one combined order number, the list
 * of orders it was split into, shipping contact data, status tips, and a group block with a
 * countdown and share fields. Every nested type sits inside the static Result class and is itself
 * static, so each can be built without an enclosing instance.
 */
package com.ya.apple.mall.models.pojo;

import java.util.List;

public class OrderNotPayInfor extends SireBaseInfor {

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
    /**
     * The field and its type share the name Result; inside this class an expression such as
     * Result.UniqueSoNumber reads the field, because Java resolves an ambiguous name to the
     * variable first.
     */
    public Result Result;

    public static class Result {
        public List<UniqueOrderListEntity> UniqueOrderList;
        public String UniqueSoNumber;
        public ShippingEntity Shipping;
        public TipsEntity Tips;
        public FightGroupInfoEntity FightGroupInfo;

        /**
         * One of the split orders, each with its own warehouse, payment options and product list.
         */
        public static class UniqueOrderListEntity {

            public String Status;
            public String SoNumber;
            public String SoAmount;
            public int Tobuy;
            public int Qty;
            public int PayOverTime;
            public boolean IsPayCountdown;
            public WarehouseEntity Warehouse;
            public List<PaymentListEntity> PaymentList;
            public List<ProductsEntity> Products;

        }

        public static class WarehouseEntity {

            public String Name;
            public String NameFormat;


        }

        public static class PaymentListEntity {

            public String PaymentCode;
            public String PaymentName;
        }


        public static class ProductsEntity {

            public String Name;
            public String ImageUrl;
            public String Sku;
            public String Price;
            public int Qty;
            public TariffInfoEntity TariffInfo;


            /**
             * A static nested type, so a tariff entry can be created without an enclosing product.
             */
            public static class TariffInfoEntity {

                public boolean IsShow;
                public String Desc;
                public String Content;
            }
        }

        public static class ShippingEntity {
            public String Address;
            public String ContactWith;
            public String CellPhone;
            public String Identity;
        }

        public static class TipsEntity {
            public String PayStatus;
            public String OrderStatus;
            public String SplitStatus;
        }


        public static class FightGroupInfoEntity {
            public String NumberOfPeople;
            public int Countdown;
            public ShareInfoEntity ShareInfo;

            public static class ShareInfoEntity {
                public String Titel;
                public String ImgUrl;
                public String Desc;
                public String Url;
            }



        }
    }
}
