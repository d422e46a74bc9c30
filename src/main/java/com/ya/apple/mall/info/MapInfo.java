/*
 * Key, value and checked flag, each with a getter and setter and no validation; Checked is false
 * and both strings are null until set.
 */
package com.ya.apple.mall.info;

import java.io.Serializable;

/**
 * 键值对选项（用药单位、频次）
 */
public class MapInfo implements Serializable {
    private String Key;
    private String Value;
    /**
     * As a Serializable field, the flag is written along with key and value whenever the object is
     * serialized.
     */
    private boolean Checked;

    public String getKey() {
        return Key;
    }

    public void setKey(String key) {
        Key = key;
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
