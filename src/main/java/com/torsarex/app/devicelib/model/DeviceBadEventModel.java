/*
 * One row of a bad-event list: text fields that are returned as stored, three UI state flags, and
 * three getters that convert their stored string when read. getEventResult and getOperator turn
 * text into an int with -1 for empty text. getReportStatusNew splits comma-separated text into a
 * list, or gives null when the text is empty.
 */
package com.torsarex.app.devicelib.model;

import com.torsarex.app.devicelib.utils.StringUtils;

import java.util.ArrayList;

public class DeviceBadEventModel {
    private String id;
    private String deviceName;
    private String createdOn;
    private String operator;
    private String departName;
    private String number;
    private String reportStatus;
    private String reportStatusNew;
    private String eventResult;
    /**
     * Starts true, so a new row begins with its extra content shown, while isShowBox and select
     * start false.
     */
    private boolean isShowMore = true;
    private boolean isShowBox = false;
    private boolean select = false;
    private String operateName;
    private String name;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getReportStatus() {
        return reportStatus;
    }

    public void setReportStatus(String reportStatus) {
        this.reportStatus = reportStatus;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns -1 when StringUtils.isStringEmpty reports the text empty, so -1 stands for no
     * result; "2" gives 2, and non-numeric text such as "a" makes Integer.parseInt throw
     * NumberFormatException out of this getter.
     */
    public int getEventResult() {
        if (!StringUtils.isStringEmpty(eventResult)){
            return Integer.parseInt(eventResult);
        }
        return -1;
    }

    /**
     * Stores the text unchecked, so a non-numeric value surfaces only when getEventResult is
     * called.
     */
    public void setEventResult(String eventResult) {
        this.eventResult = eventResult;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    /**
     * Same conversion as getEventResult: empty text gives -1, digits give their int value, and any
     * other text throws NumberFormatException.
     */
    public int getOperator() {
        if (!StringUtils.isStringEmpty(operator)){
            return Integer.parseInt(operator);
        }
        return -1;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getDepartName() {
        return departName;
    }

    public void setDepartName(String departName) {
        this.departName = departName;
    }

    public boolean isShowMore() {
        return isShowMore;
    }

    public void setShowMore(boolean showMore) {
        isShowMore = showMore;
    }

    public boolean isShowBox() {
        return isShowBox;
    }

    public void setShowBox(boolean showBox) {
        isShowBox = showBox;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getOperateName() {
        return operateName;
    }

    public void setOperateName(String operateName) {
        this.operateName = operateName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Splits the stored text on commas through StringUtils.split, building a new list on each
     * call; it returns null rather than an empty list when the text is empty, so callers must
     * check for null before iterating.
     */
    public ArrayList<String> getReportStatusNew() {
        if (!StringUtils.isStringEmpty(reportStatusNew)){
            return StringUtils.split(reportStatusNew,",",true,false, 0);
        }
        return null;
    }

    public void setReportStatusNew(String reportStatusNew) {
        this.reportStatusNew = reportStatusNew;
    }
}
