/*
 * Describes one reminder as shown in a list: id, text, an int Progress with its description, dose,
 * unit and frequency codes with descriptions, times, and the RemindItemInfo it is for. It repeats
 * most fields of RemindDefaultInfo but adds progress and the item, and carries no option lists.
 * Serializing it also serializes the nested RemindItemInfo and the list of times.
 */
package com.ya.apple.mall.info;

import java.io.Serializable;
import java.util.ArrayList;

public class RemindListInfo implements Serializable {

    private String RemindId;
    private String Content;
    /**
     * Primitive int, 0 when never set; nothing here bounds it. ProgressDesc is set separately, so
     * the number and its text can disagree unless both are updated together.
     */
    private int Progress;
    private String ProgressDesc;
    private String Dose;
    private String UnitType;
    private String UnitDesc;
    private String FrequencyType;
    private String FrequencyDesc;
    /**
     * Null when never set; getItemInfo returns the same object that was stored, so changes to it
     * are shared.
     */
    private RemindItemInfo ItemInfo;
    /**
     * Kept by reference like the other lists; an unset list is null, not empty.
     */
    private ArrayList<String> TimeList;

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

    public int getProgress() {
        return Progress;
    }

    public void setProgress(int Progress) {
        this.Progress = Progress;
    }

    public String getProgressDesc() {
        return ProgressDesc;
    }

    public void setProgressDesc(String ProgressDesc) {
        this.ProgressDesc = ProgressDesc;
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

    public RemindItemInfo getItemInfo() {
        return ItemInfo;
    }

    public void setItemInfo(RemindItemInfo ItemInfo) {
        this.ItemInfo = ItemInfo;
    }
}
