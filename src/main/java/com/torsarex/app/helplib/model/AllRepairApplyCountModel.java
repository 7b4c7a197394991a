/*
 * Carries three counts, all held as strings: help given, help sought, and all repair applications.
 * Each count has a plain getter and setter.
 */
package com.torsarex.app.helplib.model;

import com.torsarex.app.frameworklib.model.BaseModel;

public class AllRepairApplyCountModel extends BaseModel {
    /**
     * The counts are strings, so a caller that needs to add or compare them must parse them first
     * and handle null or non-numeric text.
     */
    private String myHelpCount;//我的帮修
    private String mySeekHelpCount;//我的求助
    private String totalCount;//全部
    public String getMyHelpCount() {
        return myHelpCount;
    }

    public void setMyHelpCount(String myHelpCount) {
        this.myHelpCount = myHelpCount;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public String getMySeekHelpCount() {
        return mySeekHelpCount;
    }

    public void setMySeekHelpCount(String mySeekHelpCount) {
        this.mySeekHelpCount = mySeekHelpCount;
    }
}
