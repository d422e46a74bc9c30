/*
 * Gathers the order-confirm choices as string fields and a boolean, and flattens them into a
 * request parameter map keyed by the field names.
 */
package com.ya.apple.mall.models.pojo;

import java.util.HashMap;

public class OrderConfirmCondition {
    /**
     * Every string starts as an empty string, so toRequestParams puts no null values into the map
     * unless a caller assigns null.
     */
    public String AllianceCode = "";
    public String CouponId = "";
    public String AddressId = "";
    public String PaymentCode = "";
    public String Items = "";

    public String InvoiceTypeName = "";
    public String CompanyName = "";

    public String Name = "";
    public String Indentity = "";

    public boolean NeedInvoice;

    public HashMap<String, String> toRequestParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("AllianceCode", AllianceCode);
        params.put("CouponId", CouponId);
        params.put("AddressId", AddressId);
        params.put("PaymentCode", PaymentCode);
        params.put("InvoiceTypeName", InvoiceTypeName);
        params.put("CompanyName", CompanyName);
        params.put("Name", Name);
        params.put("Indentity", Indentity);
        // String concatenation turns the boolean into "true" or "false".
        params.put("NeedInvoice", NeedInvoice + "");
        params.put("Items", Items);
        return params;
    }
}
