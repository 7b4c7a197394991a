/*
 * Holds the header of one measurement record as nullable strings, plus two lists of EditableModel
 * rows, with plain getters and setters and no checks. Neither list is initialised, so both read as
 * null until set, and the setters keep the caller's list reference rather than copying it. All
 * readings, including temperature, pressure and humidity, are stored as text, so any parsing or
 * unit handling happens in callers.
 */
package com.torsarex.app.devicelib.model;

import com.torsarex.app.frameworklib.model.BaseModel;

import java.util.List;

public class MeteringModel extends BaseModel {

    /**
     * Null until set; nothing here generates or validates it.
     */
    private String id;

    /**
     * Every string field below has no default, so each getter returns null until its setter has
     * run.
     */
    private String qcRecordNumber;//检量记录编号
    private String alignOfficer;// 检量人员
    private String checkedBy;// 校核人

    /**
     * qcNumber and sampleNumber are two separate fields; setting one never changes the other.
     */
    private String qcNumber;// 样品编号
    private String alignDate;// 检量时间
    private String reportNumber;// 报告编号
    private String applyCompany;// 送检单位
    private String address;// 具体地址
    private String checkCompany;// 检量单位
    private String alignAddress;// 检量地点
    private String sampleName;// 样品名称
    private String sampleNumber;// 样品编号
    private String sampleCompany;// 样品制造单位
    private String temperature;// 温度
    private String pressure;// 压力
    private String relativeHumidity;// 湿度
    /**
     * Both lists are left null, unlike the empty-list defaults in DeviceZKJLDetailModel, so
     * callers must check for null before iterating.
     */
    private List<EditableModel> snRatioArray;//信噪比SN (dB) 正向/反向 mv
    private List<EditableModel> sesRatioArray;//信噪比仿真误差 (%)  正向/反向 dB



    /**
     * Returns the stored reference itself, so edits made through the result change this model's
     * rows.
     */
    public List<EditableModel> getSnRatioArray() {
        return snRatioArray;
    }

    /**
     * Stores the given list as-is, so a later change the caller makes to that list shows up here
     * too.
     */
    public void setSnRatioArray(List<EditableModel> snRatioArray) {
        this.snRatioArray = snRatioArray;
    }

    public List<EditableModel> getSesRatioArray() {
        return sesRatioArray;
    }

    public void setSesRatioArray(List<EditableModel> sesRatioArray) {
        this.sesRatioArray = sesRatioArray;
    }


    public String getQcRecordNumber() {
        return qcRecordNumber;
    }

    public void setQcRecordNumber(String qcRecordNumber) {
        this.qcRecordNumber = qcRecordNumber;
    }

    public String getReportNumber() {
        return reportNumber;
    }

    public void setReportNumber(String reportNumber) {
        this.reportNumber = reportNumber;
    }

    public String getApplyCompany() {
        return applyCompany;
    }

    public void setApplyCompany(String applyCompany) {
        this.applyCompany = applyCompany;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCheckCompany() {
        return checkCompany;
    }

    public void setCheckCompany(String checkCompany) {
        this.checkCompany = checkCompany;
    }

    public String getAlignOfficer() {
        return alignOfficer;
    }

    public void setAlignOfficer(String alignOfficer) {
        this.alignOfficer = alignOfficer;
    }

    public String getCheckedBy() {
        return checkedBy;
    }

    public void setCheckedBy(String checkedBy) {
        this.checkedBy = checkedBy;
    }

    public String getAlignAddress() {
        return alignAddress;
    }

    public void setAlignAddress(String alignAddress) {
        this.alignAddress = alignAddress;
    }

    public String getSampleName() {
        return sampleName;
    }

    public void setSampleName(String sampleName) {
        this.sampleName = sampleName;
    }

    public String getSampleNumber() {
        return sampleNumber;
    }

    public void setSampleNumber(String sampleNumber) {
        this.sampleNumber = sampleNumber;
    }

    public String getSampleCompany() {
        return sampleCompany;
    }

    public void setSampleCompany(String sampleCompany) {
        this.sampleCompany = sampleCompany;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public String getPressure() {
        return pressure;
    }

    public void setPressure(String pressure) {
        this.pressure = pressure;
    }

    public String getRelativeHumidity() {
        return relativeHumidity;
    }

    public void setRelativeHumidity(String relativeHumidity) {
        this.relativeHumidity = relativeHumidity;
    }

    public String getAlignDate() {
        return alignDate;
    }

    public void setAlignDate(String alignDate) {
        this.alignDate = alignDate;
    }

    public String getQcNumber() {
        return qcNumber;
    }

    public void setQcNumber(String qcNumber) {
        this.qcNumber = qcNumber;
    }

    /**
     * Like the other accessors, these pass the value straight through, with no trimming and no
     * empty-string handling.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
