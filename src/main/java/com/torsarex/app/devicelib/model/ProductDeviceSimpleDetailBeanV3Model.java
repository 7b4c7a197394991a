/*
 * Carries one device's summary as sixteen text fields, each with a getter and setter and no logic
 * between them, so nothing checks or links values when they are written. Every field is a String,
 * counts and codes included. A reader gets null for anything never set and must parse numeric
 * fields itself.
 */
package com.torsarex.app.devicelib.model;

import com.torsarex.app.frameworklib.model.BaseModel;
import java.util.List;
import java.util.ArrayList;

public class ProductDeviceSimpleDetailBeanV3Model extends BaseModel {
    private String brandName;
    /**
     * Its accessors keep this lower-case spelling, getBrandmodel and setBrandmodel, so calling
     * code must use that form rather than a camel-case one like brandName's.
     */
    private String brandmodel;
    private String departName;
    private String detailImgOne;
    private String deviceStatusCode;
    private String deviceTypeCode;
    private String id;
    private String jputoutTimeCode;
    private String name;
    /**
     * The other* fields sit beside brandName, brandmodel and productLineName as separate values.
     * The bean never chooses between a field and its other* partner, so whoever displays it
     * decides which to use.
     */
    private String otherBrandModel;
    private String otherBrandName;
    private String otherProductLineName;
    /**
     * Kept as text, unlike the int count of ProductLineBean; a caller needing a number has to
     * parse it and handle null or non-numeric text.
     */
    private String patrolCount;
    private String productLineName;
    /**
     * Same text form as patrolCount, with the same parsing left to the reader.
     */
    private String repairCount;
    /**
     * Independent of deviceStatusCode: setting one never updates the other.
     */
    private String status;

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getBrandmodel() {
        return brandmodel;
    }

    public void setBrandmodel(String brandmodel) {
        this.brandmodel = brandmodel;
    }

    public String getDepartName() {
        return departName;
    }

    public void setDepartName(String departName) {
        this.departName = departName;
    }

    public String getDetailImgOne() {
        return detailImgOne;
    }

    public void setDetailImgOne(String detailImgOne) {
        this.detailImgOne = detailImgOne;
    }

    public String getDeviceStatusCode() {
        return deviceStatusCode;
    }

    public void setDeviceStatusCode(String deviceStatusCode) {
        this.deviceStatusCode = deviceStatusCode;
    }

    public String getDeviceTypeCode() {
        return deviceTypeCode;
    }

    public void setDeviceTypeCode(String deviceTypeCode) {
        this.deviceTypeCode = deviceTypeCode;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getJputoutTimeCode() {
        return jputoutTimeCode;
    }

    public void setJputoutTimeCode(String jputoutTimeCode) {
        this.jputoutTimeCode = jputoutTimeCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOtherBrandModel() {
        return otherBrandModel;
    }

    public void setOtherBrandModel(String otherBrandModel) {
        this.otherBrandModel = otherBrandModel;
    }

    public String getOtherBrandName() {
        return otherBrandName;
    }

    public void setOtherBrandName(String otherBrandName) {
        this.otherBrandName = otherBrandName;
    }

    public String getOtherProductLineName() {
        return otherProductLineName;
    }

    public void setOtherProductLineName(String otherProductLineName) {
        this.otherProductLineName = otherProductLineName;
    }

    public String getPatrolCount() {
        return patrolCount;
    }

    public void setPatrolCount(String patrolCount) {
        this.patrolCount = patrolCount;
    }

    public String getProductLineName() {
        return productLineName;
    }

    public void setProductLineName(String productLineName) {
        this.productLineName = productLineName;
    }

    public String getRepairCount() {
        return repairCount;
    }

    public void setRepairCount(String repairCount) {
        this.repairCount = repairCount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
