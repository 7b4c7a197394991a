/*
 * Data holder for one area entry: its code, name, index letter, activity year, period and id, and
 * person, team and total counts. Most fields are public, so they can be read or written directly
 * as well as through the accessors.
 */
package com.torsarex.app.technicianlib.hyglist.model;

public class AreaItemModel {
    public String code;
    public String name;
    private String szm;
    public String firstLetter;
    public int perNum;
    public int teamNum;
    public String activityYear;
    public String activityPeriods;
    public int activityId;
    public int totalNum;

    /**
     * Returns firstLetter, not the szm field, so the value comes from setFirstLetter or a direct
     * write to firstLetter, and setSzm does not change it. MedicalAreaWindow builds its letter
     * index and sticky headers from this result, so it must be non-null and non-empty for every
     * entry shown there.
     */
    public String getSzm() {
        return firstLetter;
    }

    public void setSzm(String szm) {
        this.szm = szm;
    }

    public int getActivityId() {
        return activityId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public String getActivityPeriods() {
        return activityPeriods;
    }

    public void setActivityPeriods(String activityPeriods) {
        this.activityPeriods = activityPeriods;
    }

    public String getActivityYear() {
        return activityYear;
    }

    public void setActivityYear(String activityYear) {
        this.activityYear = activityYear;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }


    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPerNum() {
        return perNum;
    }

    public void setPerNum(int perNum) {
        this.perNum = perNum;
    }

    public int getTeamNum() {
        return teamNum;
    }

    public void setTeamNum(int teamNum) {
        this.teamNum = teamNum;
    }
}
