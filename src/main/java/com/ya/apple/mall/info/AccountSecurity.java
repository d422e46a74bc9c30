/*
 * Holds an account's security summary: a numeric level, a mobile string and three flags, each with
 * a plain getter and setter.
 */
package com.ya.apple.mall.info;

public class AccountSecurity {
    private int Level;
    private String Mobile;
    /**
     * All three flags read as false, and Level as 0, until their setters run.
     */
    private boolean IsPwd;
    private boolean Iswx;
    private boolean Isqq;

    public int getLevel() {
        return Level;
    }

    public void setLevel(int level) {
        Level = level;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public boolean getIsPwd() {
        return IsPwd;
    }

    public void setIsPwd(boolean isPwd) {
        IsPwd = isPwd;
    }

    public boolean getIswx() {
        return Iswx;
    }

    public void setIswx(boolean iswx) {
        Iswx = iswx;
    }

    public boolean getIsqq() {
        return Isqq;
    }

    public void setIsqq(boolean isqq) {
        Isqq = isqq;
    }
}
