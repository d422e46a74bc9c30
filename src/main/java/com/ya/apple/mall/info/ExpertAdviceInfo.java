/*
 * Holds one piece of advice as strings: a dose, a unit and a frequency, each stored as a type plus
 * a separate description, a further set of Item-prefixed descriptions and a remark, and an
 * ArrayList of time strings. It has only plain getters and setters, so nothing builds the
 * descriptions from the type values or checks that the two agree.
 */
package com.ya.apple.mall.info;

import java.io.Serializable;
import java.util.ArrayList;

public class ExpertAdviceInfo implements Serializable {

    private String Dose;
    /**
     * Each type and its description are set separately: changing UnitType leaves UnitDesc
     * unchanged, and the same holds for FrequencyType and FrequencyDesc.
     */
    private String UnitType;
    private String UnitDesc;
    private String FrequencyType;
    private String FrequencyDesc;
    private String ItemDoseUnitDesc;
    private String ItemFrequencyDesc;
    private String ItemTimesDesc;
    private String ItemRemark;
    /**
     * The getter returns the stored list itself, so edits made through it change this object's
     * list.
     */
    private ArrayList<String> TimeList;

    public String getDose() {
        return Dose;
    }

    public void setDose(String dose) {
        Dose = dose;
    }

    public String getUnitType() {
        return UnitType;
    }

    public void setUnitType(String unitType) {
        UnitType = unitType;
    }

    public String getUnitDesc() {
        return UnitDesc;
    }

    public void setUnitDesc(String unitDesc) {
        UnitDesc = unitDesc;
    }

    public String getFrequencyType() {
        return FrequencyType;
    }

    public void setFrequencyType(String frequencyType) {
        FrequencyType = frequencyType;
    }

    public String getFrequencyDesc() {
        return FrequencyDesc;
    }

    public void setFrequencyDesc(String frequencyDesc) {
        FrequencyDesc = frequencyDesc;
    }

    public String getItemDoseUnitDesc() {
        return ItemDoseUnitDesc;
    }

    public void setItemDoseUnitDesc(String itemDoseUnitDesc) {
        ItemDoseUnitDesc = itemDoseUnitDesc;
    }

    public String getItemFrequencyDesc() {
        return ItemFrequencyDesc;
    }

    public void setItemFrequencyDesc(String itemFrequencyDesc) {
        ItemFrequencyDesc = itemFrequencyDesc;
    }

    public String getItemTimesDesc() {
        return ItemTimesDesc;
    }

    public void setItemTimesDesc(String itemTimesDesc) {
        ItemTimesDesc = itemTimesDesc;
    }

    public String getItemRemark() {
        return ItemRemark;
    }

    public void setItemRemark(String itemRemark) {
        ItemRemark = itemRemark;
    }

    public ArrayList<String> getTimeList() {
        return TimeList;
    }

    public void setTimeList(ArrayList<String> timeList) {
        TimeList = timeList;
    }
}
