/*
 * Plain data holder for a sign-in home screen: user id, name and avatar, total sign-in days, rank,
 * a reminder text, whether today is already signed, and two lists of SignModel entries, one for
 * dates and one for gifts. Fields only carry what the setters put in; nothing is computed here.
 * Unlike AuditRuleUserModule it is not Serializable.
 */
package com.galtatec.common.module;

import java.util.List;

public class ComSignHomeModel {

    /**
     * srUrl : http://www.baidu.com
     * allSignDays : 10
     * dateList : [{"signTitle":"0603","value":"+5"},{"signTitle":"0604","value":"+5"},{"signTitle":"0605","value":"+5"},{"signTitle":"0606","value":"+5"},{"signTitle":"0607","value":"+5"},{"signTitle":"0608","value":"+5"},{"signTitle":"0609","value":"+5"}]
     * giftList : [{"signTitle":"30天","value":"100心币"},{"signTitle":"60天","value":"200心币"},{"signTitle":"90天","value":"300心币"},{"signTitle":"120天","value":"600心币"},{"signTitle":"150天","value":"888心币"},{"signTitle":"180天","value":"1300心币"},{"signTitle":"365天","value":"2000心币"}]
     * rank : 4
     * remindTips : 提示内容提示内容提示内容
     * userAvatarUrl : http://www.baidu.com
     */

    private int id;
    private String srUrl;
    /**
     * Held as a String even though the sample shows a number, so arithmetic or comparison needs
     * parsing first, and parsing fails on null or non-numeric text.
     */
    private String allSignDays;
    /**
     * Also a String; compare numerically only after parsing, since string order puts "10" before
     * "4".
     */
    private String rank;
    private String remindTips;
    private String userAvatarUrl;
    private String userId;
    private String userName;
    /**
     * Stays false when never set.
     */
    private boolean signToday;
    private List<SignModel> dateList;
    /**
     * Shares the SignModel type with dateList; the sample shows signTitle and value on entries of
     * both lists.
     */
    private List<SignModel> giftList;

    /**
     * Returns 0 when the id was never set, so 0 cannot be told apart from a missing id.
     */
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

    public boolean isSignToday() {
        return signToday;
    }

    public void setSignToday(boolean signToday) {
        this.signToday = signToday;
    }
}
