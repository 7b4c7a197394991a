/*
 * Holds fourteen independent fields for one sign-in record: twelve strings, covering a day label,
 * status, reward and record ids, three image addresses, description and tip text, user name, total
 * days and avatar address, plus two boolean flags. Every value is stored as given and no field
 * depends on another, so signToday and status are not kept in step here.
 */
package com.galtatec.common.module;

import java.io.Serializable;

public class SignModel implements Serializable {
    private String day;
    private String status;
    private String signRewardId;
    private String id;
    private String srUrl;
    private String desc;
    private String remindTips;
    /**
     * By JavaBeans naming, this boolean property is named getRewardSuccess and is read through
     * isGetRewardSuccess. Renaming the field or its accessor changes the property name that tools
     * derive from it.
     */
    private boolean getRewardSuccess;
    /**
     * gotUrl, norUrl and srUrl are separate addresses, and this class holds no rule for choosing
     * among them.
     */
    private String gotUrl;
    private String norUrl;
    private String userName;
    /**
     * A count kept as text, so arithmetic on it needs parsing, which fails on null or non-numeric
     * values.
     */
    private String allSignDays;
    private String userAvatarUrl;
    /**
     * False on a new instance, so an unset value reads the same as an explicit false.
     */
    private boolean signToday;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSignRewardId() {
        return signRewardId;
    }

    public void setSignRewardId(String signRewardId) {
        this.signRewardId = signRewardId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSrUrl() {
        return srUrl;
    }

    public void setSrUrl(String srUrl) {
        this.srUrl = srUrl;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getRemindTips() {
        return remindTips;
    }

    public void setRemindTips(String remindTips) {
        this.remindTips = remindTips;
    }

    public boolean isGetRewardSuccess() {
        return getRewardSuccess;
    }

    public void setGetRewardSuccess(boolean getRewardSuccess) {
        this.getRewardSuccess = getRewardSuccess;
    }

    public String getGotUrl() {
        return gotUrl;
    }

    public void setGotUrl(String gotUrl) {
        this.gotUrl = gotUrl;
    }

    public String getNorUrl() {
        return norUrl;
    }

    public void setNorUrl(String norUrl) {
        this.norUrl = norUrl;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAllSignDays() {
        return allSignDays;
    }

    public void setAllSignDays(String allSignDays) {
        this.allSignDays = allSignDays;
    }

    public String getUserAvatarUrl() {
        return userAvatarUrl;
    }

    public void setUserAvatarUrl(String userAvatarUrl) {
        this.userAvatarUrl = userAvatarUrl;
    }

    public boolean isSignToday() {
        return signToday;
    }

    public void setSignToday(boolean signToday) {
        this.signToday = signToday;
    }
}
