/*
 * Holds one entry of the list in DeviceZKJLModelList: four identifying strings, a createdOn string
 * and three boolean flags with fixed defaults (isShowMore true, isShowBox and select false) that
 * callers change through setters; nothing here ties the flags to each other.
 */
package com.torsarex.app.devicelib.model;

public class DeviceZKJLModel {
    private String applyCompany;//检测单位
    private String qcRecordNumber;//检量编号
    private String id;
    private String checkCompany;//校核单位
    private String createdOn;//检量日期
    /**
     * The field name carries the is prefix, but the accessors are isShowMore and setShowMore, so
     * the JavaBean property is named showMore. Code that reads fields by name sees isShowMore
     * instead. The same applies to isShowBox.
     */
    private boolean isShowMore = true;
    private boolean isShowBox = false;
    private boolean select = false;

    public String getApplyCompany() {
        return applyCompany;
    }

    public void setApplyCompany(String applyCompany) {
        this.applyCompany = applyCompany;
    }

    public String getQcRecordNumber() {
        return qcRecordNumber;
    }

    public void setQcRecordNumber(String qcRecordNumber) {
        this.qcRecordNumber = qcRecordNumber;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCheckCompany() {
        return checkCompany;
    }

    public void setCheckCompany(String checkCompany) {
        this.checkCompany = checkCompany;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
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
}
