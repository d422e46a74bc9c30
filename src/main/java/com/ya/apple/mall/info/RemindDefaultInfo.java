/*
 * Holds a reminder's default settings: id and text, a dose with unit type and description, a
 * frequency type and description, a list of times, and the option lists to choose from. The type
 * fields are codes held beside their descriptions, and each setter changes only its own field, so
 * a code and its description can disagree unless both are set. Java serialization of an instance
 * also needs the MapInfo and MapValueListInfo values it holds to be serializable.
 */
package com.ya.apple.mall.info;

import java.io.Serializable;
import java.util.ArrayList;

public class RemindDefaultInfo implements Serializable {

    private String RemindId;
    private String Content;
    /**
     * Dose is text, so a caller must parse it before doing any arithmetic with it.
     */
    private String Dose;
    private String UnitType;
    private String UnitDesc;
    private String FrequencyType;
    private String FrequencyDesc;
    /**
     * Stored and returned by reference, so changes made to the list after setTimeList show up in
     * this object.
     */
    private ArrayList<String> TimeList;
    /**
     * Choices offered for UnitType; nothing here checks that UnitType is one of them.
     */
    private ArrayList<MapInfo> UnitTypes;
    /**
     * Choices offered for FrequencyType; as with UnitTypes, membership is not enforced.
     */
    private ArrayList<MapInfo> FrequencyTypes;
    /**
     * No code here links these entries to FrequencyType; the caller matches them.
     */
    private ArrayList<MapValueListInfo> FrequencyDefaultTimeTypes;//默认选择的频次

    public String getRemindId() {
        return RemindId;
    }

    public void setRemindId(String RemindId) {
        this.RemindId = RemindId;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public String getDose() {
        return Dose;
    }

    public void setDose(String Dose) {
        this.Dose = Dose;
    }

    public String getUnitType() {
        return UnitType;
    }

    public void setUnitType(String UnitType) {
        this.UnitType = UnitType;
    }

    public String getUnitDesc() {
        return UnitDesc;
    }

    public void setUnitDesc(String UnitDesc) {
        this.UnitDesc = UnitDesc;
    }

    public String getFrequencyType() {
        return FrequencyType;
    }

    public void setFrequencyType(String FrequencyType) {
        this.FrequencyType = FrequencyType;
    }

    public String getFrequencyDesc() {
        return FrequencyDesc;
    }

    public void setFrequencyDesc(String FrequencyDesc) {
        this.FrequencyDesc = FrequencyDesc;
    }

    public ArrayList<String> getTimeList() {
        return TimeList;
    }

    public void setTimeList(ArrayList<String> TimeList) {
        this.TimeList = TimeList;
    }

    public ArrayList<MapInfo> getUnitTypes() {
        return UnitTypes;
    }

    public void setUnitTypes(ArrayList<MapInfo> unitTypes) {
        UnitTypes = unitTypes;
    }

    public ArrayList<MapInfo> getFrequencyTypes() {
        return FrequencyTypes;
    }

    public void setFrequencyTypes(ArrayList<MapInfo> frequencyTypes) {
        FrequencyTypes = frequencyTypes;
    }

    public ArrayList<MapValueListInfo> getFrequencyDefaultTimeTypes() {
        return FrequencyDefaultTimeTypes;
    }

    public void setFrequencyDefaultTimeTypes(ArrayList<MapValueListInfo> frequencyDefaultTimeTypes) {
        FrequencyDefaultTimeTypes = frequencyDefaultTimeTypes;
    }
}
