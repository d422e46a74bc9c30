/*
 * Holds six string settings, five with an H5_ prefix and one named App_Index, each with a getter
 * and setter named after the field, underscore included.
 */
package com.ya.apple.mall.info;

public class H5UrlInfo {

    /**
     * No defaults are given, so each value is null until its setter runs, and callers must handle
     * null before using one.
     */
    private String H5_Baike;
    private String H5_Haiwai;
    private String H5_Help;
    private String H5_Baozhang;
    private String H5_About;
    private String App_Index;

    public String getH5_Baike() {
        return H5_Baike;
    }

    public void setH5_Baike(String h5_Baike) {
        H5_Baike = h5_Baike;
    }

    public String getH5_Haiwai() {
        return H5_Haiwai;
    }

    public void setH5_Haiwai(String h5_Haiwai) {
        H5_Haiwai = h5_Haiwai;
    }

    public String getH5_Help() {
        return H5_Help;
    }

    public void setH5_Help(String h5_Help) {
        H5_Help = h5_Help;
    }

    public String getH5_Baozhang() {
        return H5_Baozhang;
    }

    public void setH5_Baozhang(String h5_Baozhang) {
        H5_Baozhang = h5_Baozhang;
    }

    public String getH5_About() {
        return H5_About;
    }

    public void setH5_About(String h5_About) {
        H5_About = h5_About;
    }

    public String getApp_Index() {
        return App_Index;
    }

    public void setApp_Index(String app_Index) {
        App_Index = app_Index;
    }
}
