/*
 * Holds one filter property: a name and value, a selected flag, a multiple-choice flag, a list of
 * FilterItemInfo options, and two lists with the selected items' names and values. It only stores
 * these; choosing, clearing and counting selections are left to callers.
 */
package com.ya.apple.mall.info;

import java.util.List;

public class FilterPropertyInfo {
    /**
     * The name and value lists are separate fields, so callers must keep them the same length and
     * in the same order.
     */
    private List<String> SelectedItemName;
    private List<String> SelectedItemValue;
    private String Name;
    private String Value;
    /**
     * Only a flag: nothing here stops more than one selection when it is false.
     */
    private boolean IsMultipleChoice;
    private boolean IsSelected;
    private List<FilterItemInfo> FilterItemInfoList;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }

    public boolean isSelected() {
        return IsSelected;
    }

    /**
     * setIsSelected and setSelected both write the same field.
     */
    public void setIsSelected(boolean isSelected) {
        IsSelected = isSelected;
    }

    public void setSelected(boolean isSelected) {
        IsSelected = isSelected;
    }

    public List<String> getSelectedItemName() {
        return SelectedItemName;
    }

    public void setSelectedItemName(List<String> selectedItemName) {
        SelectedItemName = selectedItemName;
    }

    public boolean isMultipleChoice() {
        return IsMultipleChoice;
    }

    public void setMultipleChoice(boolean isMultipleChoice) {
        IsMultipleChoice = isMultipleChoice;
    }

    public List<FilterItemInfo> getFilterItemInfoList() {
        return FilterItemInfoList;
    }

    public void setFilterItemInfoList(List<FilterItemInfo> filterItemInfoList) {
        FilterItemInfoList = filterItemInfoList;
    }

    public List<String> getSelectedItemValue() {
        return SelectedItemValue;
    }

    public void setSelectedItemValue(List<String> selectedItemValue) {
        SelectedItemValue = selectedItemValue;
    }
}
