/*
 * Stores a bind flag, a local and a manuscript user id, a participant name and two counters as
 * private fields behind plain getters and setters.
 */
package com.galtatec.module.magazine.module;

public class ContributionUserBindingInfoModule {

    //是否已经绑定
    private String bind;

    private String localuserid;
    private String manuscriptuserid;

    //总条数
    private int totalNum=0;

    //更新条数
    private int updateNum=0;

    private String participantName;

    public String getParticipantName() {
        return participantName;
    }

    public void setParticipantName(String participantName) {
        this.participantName = participantName;
    }

    /**
     * The flag is a String, not a boolean, so callers compare its text. It is null until set.
     */
    public String getBind() {
        return bind;
    }

    public void setBind(String bind) {
        this.bind = bind;
    }

    public String getLocaluserid() {
        return localuserid;
    }

    public void setLocaluserid(String localuserid) {
        this.localuserid = localuserid;
    }

    public String getManuscriptuserid() {
        return manuscriptuserid;
    }

    public void setManuscriptuserid(String manuscriptuserid) {
        this.manuscriptuserid = manuscriptuserid;
    }

    /**
     * Both counters start at 0 and change only through their setters. Nothing here keeps updateNum
     * at or below totalNum.
     */
    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public int getUpdateNum() {
        return updateNum;
    }

    public void setUpdateNum(int updateNum) {
        this.updateNum = updateNum;
    }
}
