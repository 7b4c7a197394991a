/*
 * Plain mutable holder for a sign-in home screen: whether the user has signed in today, a
 * total-days value, two lists of SignModel entries, a rank, a reminder text and the user's id,
 * name and avatar URL. Each field is private and read or written only through its getter and
 * setter, which do no checks. No field has an initializer, so the strings and lists are null and
 * id is 0 until set. The lists are stored and returned as the same references the caller passes.
 */
package com.torsarex.app.technicianlib.sign.model;

import com.galtatec.common.module.SignModel;

import java.util.List;

public class SignHomeModel {
    private int id;
    private String srUrl;
    private boolean signToday;
    /**
     * Kept as a String, not a number, so callers must parse it themselves before doing arithmetic.
     */
    private String allSignDays;
    /**
     * Both this list and giftList hold the same SignModel type; only the field they sit in tells
     * them apart.
     */
    private List<SignModel> dateList;
    private List<SignModel> giftList;
    /**
     * Rank is also a String, so ordering or comparing ranks is left to the caller.
     */
    private String rank;
    private String remindTips;
    private String userAvatarUrl;
    private String userId;
    private String userName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSrUrl() {
        return srUrl;
    }

    public void setSrUrl(String srUrl) {
        this.srUrl = srUrl;
    }

    public String getAllSignDays() {
        return allSignDays;
    }

    public void setAllSignDays(String allSignDays) {
        this.allSignDays = allSignDays;
    }

    public List<SignModel> getDateList() {
        return dateList;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through getDateList.
     */
    public void setDateList(List<SignModel> dateList) {
        this.dateList = dateList;
    }

    public List<SignModel> getGiftList() {
        return giftList;
    }

    public void setGiftList(List<SignModel> giftList) {
        this.giftList = giftList;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getRemindTips() {
        return remindTips;
    }

    public void setRemindTips(String remindTips) {
        this.remindTips = remindTips;
    }

    public String getUserAvatarUrl() {
        return userAvatarUrl;
    }

    public void setUserAvatarUrl(String userAvatarUrl) {
        this.userAvatarUrl = userAvatarUrl;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Boolean getter named isSignToday, not getSignToday, following the JavaBean convention for
     * booleans.
     */
    public boolean isSignToday() {
        return signToday;
    }

    public void setSignToday(boolean signToday) {
        this.signToday = signToday;
    }
}
