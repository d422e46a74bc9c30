/*
 * Holds one delivery address: contact strings, a detail text and a separate SpecificDetail, plus
 * province, city and area objects taken from the nested types of ProvinceInfor. Three flags sit
 * beside them: Default, isChecked and isNeedIdInfo. Each field has a one-line getter and setter.
 * No check links city to province or area to city, so a caller can set a mix that does not nest.
 */
package com.ya.apple.mall.info;

import com.ya.apple.mall.models.pojo.ProvinceInfor.ResultEntity.ProvinceEntity;
import com.ya.apple.mall.models.pojo.ProvinceInfor.ResultEntity.ProvinceEntity.CityEntity;
import com.ya.apple.mall.models.pojo.ProvinceInfor.ResultEntity.ProvinceEntity.CityEntity.AreaEntity;

import java.io.Serializable;

/**
 * Serializable, so each referenced type (ProvinceEntity, CityEntity, AreaEntity) must also be
 * Serializable, or writing an instance fails at runtime. There is no serialVersionUID, so adding
 * or removing a field changes the default ID and breaks reading of earlier serialized forms.
 */
public class AddressInfo implements Serializable{

    private String Id;
    private String Consignee;
    private String Moblie;
    private String Phone;
    private String Detail;
    private String SpecificDetail;
    private String Identity;
    /**
     * The setters assign the passed entity objects directly, so later changes to an entity show
     * through this address.
     */
    private ProvinceEntity Province;
    private CityEntity City;
    private AreaEntity Area;
    private boolean Default;

    /**
     * Unlike the capitalized fields, these two are lower-case, but they are not transient, so they
     * are written along with the rest when the object is serialized.
     */
    private boolean isChecked;
    private boolean isNeedIdInfo;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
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

    public ProvinceEntity getProvince() {
        return Province;
    }

    public void setProvince(ProvinceEntity province) {
        Province = province;
    }

    public CityEntity getCity() {
        return City;
    }

    public void setCity(CityEntity city) {
        City = city;
    }

    public AreaEntity getArea() {
        return Area;
    }

    public void setArea(AreaEntity area) {
        Area = area;
    }

    public boolean isDefault() {
        return Default;
    }

    public void setDefault(boolean aDefault) {
        Default = aDefault;
    }

    public boolean isNeedIdInfo() {
        return isNeedIdInfo;
    }

    /**
     * The getter isNeedIdInfo and this setter differ in form, but both read and write the same
     * field.
     */
    public void setIsNeedIdInfo(boolean isNeedIdInfo) {
        this.isNeedIdInfo = isNeedIdInfo;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public String getSpecificDetail() {
        return SpecificDetail;
    }

    public void setSpecificDetail(String specificDetail) {
        SpecificDetail = specificDetail;
    }
}
