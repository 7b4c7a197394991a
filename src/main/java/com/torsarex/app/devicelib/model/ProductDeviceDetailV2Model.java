/*
 * Holds device details as strings: name, product line, brand and model, each with an id, a name
 * and other* counterparts, plus department, region, status, dates, images and grouping. It
 * implements Serializable and every field is a String, so instances can go through Java
 * serialization whole. The first block of fields defaults to empty strings, so their getters
 * return "" rather than null unless a setter stores null. The four fields after that block have no
 * default and start as null. There is no logic beyond field access.
 */
package com.torsarex.app.devicelib.model;

import java.io.Serializable;

/**
 * 详情列表
 */

public class ProductDeviceDetailV2Model implements Serializable{

    /**
     * Defaults to "", so displays and string comparisons on an unset value need no null check.
     */
    private String name = "";//设备名称
    /**
     * Each id here is paired with a name field. Setting one does not update the other, so callers
     * must set both to keep them consistent.
     */
    private String productLineId = "";// 产品线 id
    private String productLineName = "";// 产品线 name
    /**
     * The other* fields are independent of the main ones above; nothing here chooses between them
     * or clears one when the other is set.
     */
    private String otherProductLineId = "";// 其它产品线 id
    private String otherProductLineName = "";// 其它产品线 name
    private String brandId = "";// 品牌 id
    private String brandName = "";// 品牌 name
    private String otherBrandId = "";// 其它品牌 id
    private String otherBrandName = "";// 其它品牌 name
    /**
     * brandmodel, modelId and modelName are three separate strings with separate accessors, so
     * writing brandmodel leaves modelId and modelName unchanged.
     */
    private String brandmodel = "";// 型号 id
    private String modelId = "";//同上
    private String modelName = "";//同上
    private String otherModelId = "";//其它  型号
    private String otherBrandModel = "";// 其它型号 name
    /**
     * departId and departName are likewise set independently of each other.
     */
    private String departId = "";//  部门名称 id
    private String departName = "";//  部门名称 name
    /**
     * The three region ids are independent strings; nothing checks that a city belongs to the
     * given province or a county to the given city.
     */
    private String provinceId = "";//  区域 id
    private String cityId = "";//  市区县 id
    private String countyId = "";//  县等级地区 id
    /**
     * Status is held three ways, as an id, a code and a name, and each is set separately.
     */
    private String deviceStatus = "";//  设备状态 id
    private String deviceStatusCode = "";//设备状态code
    private String deviceStatusName = "";//设备状态名称
    private String detailImg = ""; //设备详情
    private String warrantName = "";
    /**
     * Dates are kept as strings in whatever format the caller supplies; nothing here parses or
     * orders them.
     */
    private String putinTime = "";// 投入使用时间
    private String baoxiuTime = "";// 保修时间
    private String putoutTime = "";// 联保时间
    private String number = "";//  设备编号
    private String introduce = "";//  设备介绍
    private String deviceLocation = "";//  设备位置
    private String deviceTypeCode = "";// 	设备类型码
    private String groupId = "";//  设备分组id
    /**
     * Defaults to "" like the fields above, so an unset id reads as empty rather than null. Code
     * that tests for a missing id must allow for both cases.
     */
    private String id = "";
    private String jputoutTimeCode = "";//联保时间code
    private String jputoutTimeName = "";//联保时间名称


    /**
     * From here on the fields have no initialiser, so their getters return null, not "", until
     * set.
     */
    private String detailImgOne;//第一张照片
    private String groupName;// 	分组名称
    /**
     * A string, not a boolean, so its value is whatever text the caller stores; nothing here
     * interprets it.
     */
    private String isEdit;//是否编辑
    private String deviceHomeImage;

    public String getProductLineName() {
        return productLineName;
    }

    public void setProductLineName(String productLineName) {
        this.productLineName = productLineName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProductLineId() {
        return productLineId;
    }

    public void setProductLineId(String productLineId) {
        this.productLineId = productLineId;
    }

    public String getOtherProductLineId() {
        return otherProductLineId;
    }

    public void setOtherProductLineId(String otherProductLineId) {
        this.otherProductLineId = otherProductLineId;
    }

    public String getOtherProductLineName() {
        return otherProductLineName;
    }

    public void setOtherProductLineName(String otherProductLineName) {
        this.otherProductLineName = otherProductLineName;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getOtherBrandId() {
        return otherBrandId;
    }

    public void setOtherBrandId(String otherBrandId) {
        this.otherBrandId = otherBrandId;
    }

    public String getOtherBrandName() {
        return otherBrandName;
    }

    public void setOtherBrandName(String otherBrandName) {
        this.otherBrandName = otherBrandName;
    }

    public String getModelId() {
        return modelId;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getOtherModelId() {
        return otherModelId;
    }

    public void setOtherModelId(String otherModelId) {
        this.otherModelId = otherModelId;
    }

    public String getOtherBrandModel() {
        return otherBrandModel;
    }

    public void setOtherBrandModel(String otherBrandModel) {
        this.otherBrandModel = otherBrandModel;
    }

    public String getDepartId() {
        return departId;
    }

    public void setDepartId(String departId) {
        this.departId = departId;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCountyId() {
        return countyId;
    }

    public void setCountyId(String countyId) {
        this.countyId = countyId;
    }

    public String getDeviceStatus() {
        return deviceStatus;
    }

    public void setDeviceStatus(String deviceStatus) {
        this.deviceStatus = deviceStatus;
    }

    public String getDetailImg() {
        return detailImg;
    }

    public void setDetailImg(String detailImg) {
        this.detailImg = detailImg;
    }

    public String getBaoxiuTime() {
        return baoxiuTime;
    }

    public void setBaoxiuTime(String baoxiuTime) {
        this.baoxiuTime = baoxiuTime;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    /**
     * The accessor pair uses a lower-case m to match the field brandmodel, so the bean property is
     * brandmodel, not brandModel.
     */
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

    public String getDeviceLocation() {
        return deviceLocation;
    }

    public void setDeviceLocation(String deviceLocation) {
        this.deviceLocation = deviceLocation;
    }

    public String getDeviceStatusCode() {
        return deviceStatusCode;
    }

    public void setDeviceStatusCode(String deviceStatusCode) {
        this.deviceStatusCode = deviceStatusCode;
    }

    public String getDeviceStatusName() {
        return deviceStatusName;
    }

    public void setDeviceStatusName(String deviceStatusName) {
        this.deviceStatusName = deviceStatusName;
    }

    public String getDeviceTypeCode() {
        return deviceTypeCode;
    }

    public void setDeviceTypeCode(String deviceTypeCode) {
        this.deviceTypeCode = deviceTypeCode;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPutinTime() {
        return putinTime;
    }

    public void setPutinTime(String putinTime) {
        this.putinTime = putinTime;
    }

    public String getPutoutTime() {
        return putoutTime;
    }

    public void setPutoutTime(String putoutTime) {
        this.putoutTime = putoutTime;
    }

    public String getJputoutTimeCode() {
        return jputoutTimeCode;
    }

    public void setJputoutTimeCode(String jputoutTimeCode) {
        this.jputoutTimeCode = jputoutTimeCode;
    }

    public String getJputoutTimeName() {
        return jputoutTimeName;
    }

    public void setJputoutTimeName(String jputoutTimeName) {
        this.jputoutTimeName = jputoutTimeName;
    }

    public String getDetailImgOne() {
        return detailImgOne;
    }

    public void setDetailImgOne(String detailImgOne) {
        this.detailImgOne = detailImgOne;
    }

    public String getWarrantName() {
        return warrantName;
    }

    public void setWarrantName(String warrantName) {
        this.warrantName = warrantName;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getIsEdit() {
        return isEdit;
    }

    public void setIsEdit(String isEdit) {
        this.isEdit = isEdit;
    }

    public String getDeviceHomeImage() {
        return deviceHomeImage;
    }

    public void setDeviceHomeImage(String deviceHomeImage) {
        this.deviceHomeImage = deviceHomeImage;
    }
}
