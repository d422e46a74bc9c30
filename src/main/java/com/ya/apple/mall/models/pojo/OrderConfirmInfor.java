/*
 * Models the order confirmation response: totals, invoice, coupon, alliance and address sections,
 * plus item, payment and promotion lists. Its only logic is InvoiceInfoEntity.toReceiptType. That
 * method matches the invoice type name against each ReceiptType constant's title, then fills the
 * chosen constant's company name and receipt flag.
 */
package com.ya.apple.mall.models.pojo;

import com.ya.apple.mall.controllers.ReceiptChooseController.ReceiptType;

import java.io.Serializable;
import java.util.List;

public class OrderConfirmInfor extends SireBaseInfor {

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
    public ResultEntity Result;

    public static class ResultEntity {

        public TotalEntity Total;
        public boolean IsNeedIdentity;
        public String Tip;
        public InvoiceInfoEntity InvoiceInfo;
        public CouponInfoEntity CouponInfo;
        public AllianceInfoEntity AllianceInfo;
        public AdddressEntity Adddress;
        public List<ItemListEntity> ItemList;
        public List<PaymentListEntity> PaymentList;
        public List<String> PromotionDescList;
    }

    /**
     * A non-static inner class, unlike most of its siblings, so each instance needs an enclosing
     * OrderConfirmInfor.
     */
    public class TotalEntity {

        public String YaAmount;
        public String ReduceAmount;
        public String ShippingFee;
        public String TariffAmount;
        public String ShouldPay;
    }

    public static class InvoiceInfoEntity {

        public String InvoiceTypeName;
        public String CompanyName;

        /**
         * Tests COMPNAY first, then INDIVIDUAL, and falls back to NO_NEED_RECEIPT for any other
         * name, null included, because equals is called on the constant's title and not on
         * InvoiceTypeName.
         */
        public ReceiptType toReceiptType() {
            ReceiptType type;
            if (ReceiptType.COMPNAY.title.equals(InvoiceTypeName)) {
                type = ReceiptType.COMPNAY;
                // Writes onto the shared constant itself, so every other reference to COMPNAY sees
                // this company name and flag until a later call overwrites them.
                type.companyName = CompanyName;
                type.needReceipt = true;
            } else if (ReceiptType.INDIVIDUAL.title.equals(InvoiceTypeName)) {
                type = ReceiptType.INDIVIDUAL;
                // Each branch sets both fields, so no value left from an earlier call on the same
                // constant survives.
                type.companyName = "";
                type.needReceipt = true;
            } else {
                type = ReceiptType.NO_NEED_RECEIPT;
                type.companyName = "";
                type.needReceipt = false;
            }
            return type;
        }
        public boolean CanInvoice;
    }

    public static class CouponInfoEntity {

        public String CouponDescription;
        public String CouponId;
        public boolean CanUseCoupon;
    }

    public static class AllianceInfoEntity {

        public String AllianceCode;
        public String AllianceDescription;
        public boolean IsAvailable;
    }

    public static class AdddressEntity {

        public String SpecificDetail;
        public String Moblie;
        public String AddressId;
        public String Consignee;
        public boolean Default;
        public String Identity;
        public boolean IsNeedIdentity;
    }

    /**
     * Also a non-static inner class; ItemListEntity holds one per item.
     */
    public class TariffInfo {
        public boolean IsShow;
        public String Desc;
        public String Content;

    }

    public static class ItemListEntity {

        public String ItemCode;
        public String MarketPrice;
        public String YaPrice;
        public String ItemName;
        public String ImageSrc;
        public int AvailableQuantity;
        public int Quantity;
        public boolean IsStockout;
        public boolean IsOnline;
        public String CategoryId;
        public boolean IsCludePromotion;
        public boolean IsSecKill;
        public int ProductType;
        public int SecKillCountdown;
        public TariffInfo TariffInfo;
        public String BeginTime;
        public String EndTime;
        public String WarehouseNumber;

    }

    /**
     * Implements Serializable so payment entries can go through Java serialization; the getters
     * expose the code and the name.
     */
    public static class PaymentListEntity implements Serializable {

        public String PaymentCode;
        public String PaymentName;
        public boolean IsSelected;

        public String getPaymentCode() {
            return PaymentCode;
        }

        public String getPaymentName() {
            return PaymentName;
        }
    }


}
