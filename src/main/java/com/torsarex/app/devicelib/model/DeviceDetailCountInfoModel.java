/*
 * Holds six per-device counts as strings, each defaulting to "0" so a count the source leaves out
 * still reads as zero. Nothing here parses them, so callers doing arithmetic must convert them and
 * handle non-numeric text.
 */
package com.torsarex.app.devicelib.model;

public class DeviceDetailCountInfoModel {
    /**
     * The default is the text "0", not a number; a setter given null replaces it with null.
     */
    private String pcCount = "0";//巡检数量
    private String rcCount = "0";//维修数量
    private String dmCount = "0";//保养数量
    private String qcCount = "0";//计量数量
    private String wcCount = "0";//校准数量
    private String beCount = "0";//不良事件数

    public String getPcCount() {
        return pcCount;
    }

    public void setPcCount(String pcCount) {
        this.pcCount = pcCount;
    }

    public String getRcCount() {
        return rcCount;
    }

    public void setRcCount(String rcCount) {
        this.rcCount = rcCount;
    }

    public String getDmCount() {
        return dmCount;
    }

    public void setDmCount(String dmCount) {
        this.dmCount = dmCount;
    }

    public String getQcCount() {
        return qcCount;
    }

    public void setQcCount(String qcCount) {
        this.qcCount = qcCount;
    }

    public String getWcCount() {
        return wcCount;
    }

    public void setWcCount(String wcCount) {
        this.wcCount = wcCount;
    }

    public String getBeCount() {
        return beCount;
    }

    public void setBeCount(String beCount) {
        this.beCount = beCount;
    }
}
