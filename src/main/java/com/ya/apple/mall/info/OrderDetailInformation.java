/*
 * Mutable holder for a full order-detail view. It carries order number and date, money totals as
 * strings, payment status and deadline, delivery data and consignee address, edit and invoice
 * flags, nested detail and item lists, and payment options. Every field has a plain getter and
 * setter with no validation, conversion or cross-field rule. No field is derived from another, so
 * totals, flags and lists agree only as far as the code that fills the object makes them. Until
 * set, strings and lists are null, booleans false and numbers 0.
 */
package com.ya.apple.mall.info;

import com.ya.apple.mall.models.pojo.OrderConfirmInfor.PaymentListEntity;

import java.util.List;

public class OrderDetailInformation {
    /**
     * The order number, kept as a string.
     */
    private String SoNum;
    private String SoDate;
    private String Payment;
    /**
     * The field name is used as it stands by getProductAmonut and setProductAmonut. Renaming any
     * of the three changes the accessor names other code calls.
     */
    private String ProductAmonut;
    private String Discount;
    private String Freight;
    /**
     * Like ProductAmonut, Discount and Freight, this is text. No arithmetic links the four here.
     */
    private String Amount;
    /**
     * Defaults to false, so an unfilled object reads as not unpaid.
     */
    private boolean IsNotPay;
    /**
     * Held as a long here, unlike the string PayOverTime in OrderDetailInfo. Nothing here relates
     * it to IsNotPay.
     */
    private long PayOverTime;
    private String LogisticsState;
    /**
     * List of OrderDetailDataInfo entries, stored by reference and possibly null.
     */
    private List<OrderDetailDataInfo> Data;
    /**
     * Kept as given, together with AwbName. Nothing here checks that both are present.
     */
    private String Awb;
    private String AwbName;
    /**
     * Defaults to false until setIsCanCancel runs.
     */
    private boolean IsCanCancel;
    private String Consignee;
    /**
     * The name Moblie is used as it stands by its getter and setter, separately from the Phone
     * field.
     */
    private String Moblie;
    private String Phone;
    private String Detail;
    /**
     * Identity text is stored as given, with no format check.
     */
    private String Identity;
    /**
     * Province, City, County and Detail are separate strings. Nothing here joins them into one
     * address line.
     */
    private String Province;
    private String City;
    private String County;

    /**
     * An int, whereas OrderDetailInfo holds a String Tobuy. It is read through getToBuy and
     * written through setTobuy, both on this same field.
     */
    private int Tobuy;
    /**
     * EditAddress and EditInvoice default to false. They are only stored flags that gate nothing
     * inside this class.
     */
    private boolean EditAddress;
    private boolean EditInvoice;
    private String Title;
    /**
     * Items list of OrderDetailItemInfo entries, held separately from the Data list.
     */
    private List<OrderDetailItemInfo> Items;
    private List<PaymentListEntity> PaymentList;
    private String PaymentTip;
    /**
     * NeedInvoice is independent of InvoiceTypeName and CompanyName. Those may be set while this
     * is false.
     */
    private boolean NeedInvoice;
    private String InvoiceTypeName;
    private String CompanyName;
    /**
     * Free-text message, stored as given.
     */
    private String Msg;

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }

    public String getSoNum() {
        return SoNum;
    }

    public void setSoNum(String soNum) {
        SoNum = soNum;
    }

    public String getSoDate() {
        return SoDate;
    }

    public void setSoDate(String soDate) {
        SoDate = soDate;
    }

    public String getPayment() {
        return Payment;
    }

    public void setPayment(String payment) {
        Payment = payment;
    }

    public String getProductAmonut() {
        return ProductAmonut;
    }

    public void setProductAmonut(String productAmonut) {
        ProductAmonut = productAmonut;
    }

    public String getDiscount() {
        return Discount;
    }

    public void setDiscount(String discount) {
        Discount = discount;
    }

    public String getFreight() {
        return Freight;
    }

    public void setFreight(String freight) {
        Freight = freight;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public boolean getIsNotPay() {
        return IsNotPay;
    }

    public void setIsNotPay(boolean isNotPay) {
        IsNotPay = isNotPay;
    }

    public long getPayOverTime() {
        return PayOverTime;
    }

    public void setPayOverTime(long payOverTime) {
        PayOverTime = payOverTime;
    }

    public String getLogisticsState() {
        return LogisticsState;
    }

    public void setLogisticsState(String logisticsState) {
        LogisticsState = logisticsState;
    }

    public List<OrderDetailDataInfo> getData() {
        return Data;
    }

    public void setData(List<OrderDetailDataInfo> data) {
        Data = data;
    }

    public String getAwb() {
        return Awb;
    }

    public void setAwb(String awb) {
        Awb = awb;
    }

    public String getAwbName() {
        return AwbName;
    }

    public void setAwbName(String awbName) {
        AwbName = awbName;
    }

    public boolean getIsCanCancel() {
        return IsCanCancel;
    }

    public void setIsCanCancel(boolean isCanCancel) {
        IsCanCancel = isCanCancel;
    }

    public String getConsignee() {
        return Consignee;
    }

    public void setConsignee(String consignee) {
        Consignee = consignee;
    }

    public String getMoblie() {
        return Moblie;
    }

    public void setMoblie(String moblie) {
        Moblie = moblie;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public String getDetail() {
        return Detail;
    }

    public void setDetail(String detail) {
        Detail = detail;
    }

    public String getIdentity() {
        return Identity;
    }

    public void setIdentity(String identity) {
        Identity = identity;
    }

    public String getProvince() {
        return Province;
    }

    public void setProvince(String province) {
        Province = province;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getCounty() {
        return County;
    }

    public void setCounty(String county) {
        County = county;
    }

    public int getToBuy() {
        return Tobuy;
    }

    public void setTobuy(int tobuy) {
        Tobuy = tobuy;
    }

    public boolean getEditAddress() {
        return EditAddress;
    }

    public void setEditAddress(boolean editAddress) {
        EditAddress = editAddress;
    }

    public boolean getEditInvoice() {
        return EditInvoice;
    }

    public void setEditInvoice(boolean editInvoice) {
        EditInvoice = editInvoice;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public List<OrderDetailItemInfo> getItems() {
        return Items;
    }

    public void setItems(List<OrderDetailItemInfo> items) {
        Items = items;
    }

    public List<PaymentListEntity> getPaymentList() {
        return PaymentList;
    }

    public void setPaymentList(List<PaymentListEntity> paymentList) {
        PaymentList = paymentList;
    }

    public String getPaymentTip() {
        return PaymentTip;
    }

    public void setPaymentTip(String paymentTip) {
        PaymentTip = paymentTip;
    }

    public boolean isNeedInvoice() {
        return NeedInvoice;
    }

    public void setNeedInvoice(boolean needInvoice) {
        NeedInvoice = needInvoice;
    }

    public String getInvoiceTypeName() {
        return InvoiceTypeName;
    }

    public void setInvoiceTypeName(String invoiceTypeName) {
        InvoiceTypeName = invoiceTypeName;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }
}
