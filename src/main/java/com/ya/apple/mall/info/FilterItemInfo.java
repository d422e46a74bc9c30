/*
 * A name, a value and a checked flag, each with a getter and setter and no validation. The strings
 * start as null and Checked as false until set.
 */
package com.ya.apple.mall.info;

import java.io.Serializable;

/**
 * 筛选属性的一个选项
 */
public class FilterItemInfo implements Serializable {
    private String Name;
    private String Value;
    private boolean Checked;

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

    public boolean isChecked() {
        return Checked;
    }

    public void setChecked(boolean checked) {
        Checked = checked;
    }
}
