/*
 * Holds one record's title, intro, image, share URL, wjnum, wjInfo and vipInfo text, plus three
 * boolean flags: isAllow, vipBtn and wjBtn.
 */
package com.torsarex.app.industrylib.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply model: the fields its callers read.
 */
public class WjInfoModel implements Serializable {
    private String title;
    private String intro;
    private String img;
    private String shareurl;
    private String wjnum;
    /**
     * The booleans default to false when absent, so a missing flag reads the same as an explicit
     * false.
     */
    private boolean isAllow;
    private String wjInfo;
    private String vipInfo;
    private boolean vipBtn;
    private boolean wjBtn;

    public String getTitle() {
        return title;
    }

    public String getIntro() {
        return intro;
    }

    public String getImg() {
        return img;
    }

    public String getShareurl() {
        return shareurl;
    }

    public String getWjnum() {
        return wjnum;
    }

    /**
     * Named isIsAllow because the field itself starts with is; JavaBeans introspection derives the
     * property name isAllow from it.
     */
    public boolean isIsAllow() {
        return isAllow;
    }

    public String getWjInfo() {
        return wjInfo;
    }

    public String getVipInfo() {
        return vipInfo;
    }

    public boolean isVipBtn() {
        return vipBtn;
    }

    public boolean isWjBtn() {
        return wjBtn;
    }
}
