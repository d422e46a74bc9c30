/*
 * Models the order detail response: order number, date and status, money totals, address, invoice,
 * waybill data, a cancel flag, and product and payment lists. Code and Msg are exposed through the
 * base accessors, and everything else is a plain public field with no logic.
 */
package com.ya.apple.mall.models.pojo;

import java.util.List;

public class OrderDetailInfor extends SireBaseInfor {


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

        public String SoNumber;
        public String SoDate;
        public String Status;
        public TotalEntity Total;
        public AddressEntity Address;
        public InvoiceInfoEntity InvoiceInfo;
        public AwbInfoEntity AwbInfo;
        public boolean IsCanCancel;
        public List<ProductsEntity> Products;
        public List<PaymentListEntity> PaymentList;
    }

    /**
     * ProductsEntity, TariffInfo, PaymentListEntity, AddressEntity and DetailsEntity are
     * non-static inner classes, so each instance needs an enclosing OrderDetailInfor; TotalEntity,
     * InvoiceInfoEntity and AwbInfoEntity are static.
     */
    public  class ProductsEntity {

        public String Name;
        public String ImageUrl;
        public String Sku;
        public String Price;
        public int Qty;
        public TariffInfo TariffInfo;
    }

    public  class TariffInfo {

        public boolean IsShow;
        public String Desc;
        public String Content;

    }

    public  class PaymentListEntity {

        public String PaymentCode;
        public String PaymentName;
    }

    public static class TotalEntity {

        public String YaAmount;
        public String ReduceAmount;
        public String ShippingFee;
        public String TariffAmount;
        public String ShouldPay;
    }

    public  class AddressEntity {

        public String Consignee;
        public String Moblie;
        public String SpecificDetail;
        public String AddressId;
        public String Identity;
    }

    public static class InvoiceInfoEntity {

        public String InvoiceTypeName;
        public String CompanyName;
        public boolean CanInvoice;
    }

    /**
     * Holds a name, code and state, plus a Details list in which each entry is a time and text
     * pair.
     */
    public static class AwbInfoEntity {

        public String Name;
        public String Code;
        public String State;
        public List<DetailsEntity> Details;
    }

    public  class DetailsEntity {

        public String Time;
        public String Text;
    }
}
