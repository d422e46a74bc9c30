/*
 * Mutable, serializable summary of one order in a list view: total, pay deadline, status,
 * quantity, its products and its payment options. Getters and setters copy nothing and check
 * nothing. The two collections are typed as ArrayList, and the class relies on the element types
 * being serializable, as noted on the class. IsPayCountdown has two accessor pairs that reach the
 * same field.
 */
package com.ya.apple.mall.info;

import com.ya.apple.mall.models.pojo.OrderConfirmInfor.PaymentListEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable, but its element classes OrderProductInfo and PaymentListEntity must also be
 * serializable, or writing a filled instance will fail.
 */
public class OrderDetailInfo implements Serializable {
    private String SoAmount;
    private boolean IsPayCountdown;
    /**
     * The pay deadline is a string here, while OrderDetailInformation holds its PayOverTime as a
     * long.
     */
    private String PayOverTime;
    private String Status;
    /**
     * A new instance holds 0, which is not one of the listed codes, until setStatusType runs.
     */
    private int StatusType;//-1:已关闭,1:待支付,2:待发货,3:待收货,4:待评价,5:已完成,6:已申请退款
    private int Qty;
    private String Tobuy;
    /**
     * Declared as ArrayList, not List, so the setter only accepts an ArrayList.
     */
    private ArrayList<OrderProductInfo> Products;
    private String SoNumber;
    private ArrayList<PaymentListEntity> PaymentList;

    public String getSoAmount() {
        return SoAmount;
    }

    public void setSoAmount(String soAmount) {
        SoAmount = soAmount;
    }

    public boolean getIsPayCountdown() {
        return IsPayCountdown;
    }

    public void setIsPayCountdown(boolean isPayCountdown) {
        IsPayCountdown = isPayCountdown;
    }

    public String getPayOverTime() {
        return PayOverTime;
    }

    public void setPayOverTime(String payOverTime) {
        PayOverTime = payOverTime;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public int getStatusType() {
        return StatusType;
    }

    public void setStatusType(int statusType) {
        StatusType = statusType;
    }

    public int getQty() {
        return Qty;
    }

    public void setQty(int qty) {
        Qty = qty;
    }

    public String getTobuy() {
        return Tobuy;
    }

    public void setTobuy(String tobuy) {
        Tobuy = tobuy;
    }

    /**
     * Returns the stored ArrayList widened to List. Callers get the same object, not a copy, and
     * may receive null.
     */
    public List<OrderProductInfo> getProducts() {
        return Products;
    }

    public void setProducts(ArrayList<OrderProductInfo> products) {
        Products = products;
    }

    public String getSoNumber() {
        return SoNumber;
    }

    public void setSoNumber(String soNumber) {
        SoNumber = soNumber;
    }

    /**
     * Reads the same IsPayCountdown field as getIsPayCountdown. setPayCountdown and
     * setIsPayCountdown likewise both write it, so the last call wins.
     */
    public boolean isPayCountdown() {
        return IsPayCountdown;
    }

    public void setPayCountdown(boolean payCountdown) {
        IsPayCountdown = payCountdown;
    }

    public ArrayList<PaymentListEntity> getPaymentList() {
        return PaymentList;
    }

    public void setPaymentList(ArrayList<PaymentListEntity> paymentList) {
        PaymentList = paymentList;
    }
}
