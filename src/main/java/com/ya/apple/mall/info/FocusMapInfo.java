/*
 * Pairs a path string with a TargetAction. It is Serializable, so writing it needs the
 * TargetAction to be serializable or null.
 */
package com.ya.apple.mall.info;

import com.ya.apple.mall.global.TargetAction;

import java.io.Serializable;

public class FocusMapInfo implements Serializable {

    private String Path;
    private TargetAction TargetAction;

    public String getPath() {
        return Path;
    }

    public void setPath(String path) {
        Path = path;
    }

    public TargetAction getTargetAction() {
        return TargetAction;
    }

    public void setTargetAction(TargetAction targetAction) {
        TargetAction = targetAction;
    }
}
