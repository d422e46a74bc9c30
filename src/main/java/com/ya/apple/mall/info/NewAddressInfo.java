/*
 * Nine address properties. Most have a getter and setter, but Phone and Default have only a
 * setter. AreaId is an int and reads 0 until set, while the string fields read null.
 */
package com.ya.apple.mall.info;

import java.io.Serializable;

/**
 * 编辑中的收货地址
 */
public class NewAddressInfo implements Serializable {
    private String Id;
    /**
     * AreaId and Area are set separately; nothing here keeps the id and the area text in step.
     */
    private int AreaId;
    private String Area;
    private String Address;
    private String Consignee;
    private String Mobile;
    private String Phone;
    private String Identity;
    /**
     * Default is text, not a boolean. setDefault stores whatever string it is given, and this
     * class offers no way to read it back.
     */
    private String Default;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public int getAreaId() {
        return AreaId;
    }

    public void setAreaId(int areaId) {
        AreaId = areaId;
    }

    public String getArea() {
        return Area;
    }

    public void setArea(String area) {
        Area = area;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getConsignee() {
        return Consignee;
    }

    public void setConsignee(String consignee) {
        Consignee = consignee;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public String getIdentity() {
        return Identity;
    }

    public void setIdentity(String identity) {
        Identity = identity;
    }

    public void setDefault(String isDefault) {
        Default = isDefault;
    }
}
