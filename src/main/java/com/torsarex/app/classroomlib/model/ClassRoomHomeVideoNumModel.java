/*
 * Plain holder for five counts, each stored and returned as a String with no parsing or checks;
 * unset counts read as null.
 */
package com.torsarex.app.classroomlib.model;

public class ClassRoomHomeVideoNumModel {
    /**
     * Callers needing arithmetic must parse these values themselves and handle null or non-numeric
     * text.
     */
    private String totalNum;
    private String freeNum;
    private String payNum;
    private String videotrainNum;
    private String myVideoNum;

    public String getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    public String getFreeNum() {
        return freeNum;
    }

    public void setFreeNum(String freeNum) {
        this.freeNum = freeNum;
    }

    public String getPayNum() {
        return payNum;
    }

    public void setPayNum(String payNum) {
        this.payNum = payNum;
    }

    public String getVideotrainNum() {
        return videotrainNum;
    }

    public void setVideotrainNum(String videotrainNum) {
        this.videotrainNum = videotrainNum;
    }

    public String getMyVideoNum() {
        return myVideoNum;
    }

    public void setMyVideoNum(String myVideoNum) {
        this.myVideoNum = myVideoNum;
    }
}
