/*
 * Holds one repair application as plain fields on top of BaseModel. These cover product line and
 * brand, longitude and latitude, budget, fault text, submit time, status and reward counts, read
 * flags, and the applicant's id, name and image. Every getter returns its field unchanged and
 * every setter overwrites it, with no checks or conversions. Any formatting or validation
 * therefore has to happen where values are set or read.
 */
package com.torsarex.app.helplib.model;

import com.torsarex.app.frameworklib.model.BaseModel;

/**
 * 维修申请记录
 */
public class RepairApplyModel extends BaseModel {
    private String raid;

    private String productline;

    private String productlinename;  // 产品线名称

    private String brand;   // 所属品牌

    private String brandname;  //品牌名称

    private String brandmodel;   // 型号

    /**
     * Longitude and latitude are kept as strings, so callers must parse them before any numeric
     * work, and a value that can't be parsed only fails at that point.
     */
    private String longitude;

    private String latitude;

    /**
     * Also a string rather than a number; no range or format is enforced here.
     */
    private String budget;  //预算

    private String devicecelocation;  // 设备所在区域

    private String deviceAddress;  // 设备地址

    private String trouble;    //故障问题描述

    private String submitdate;  // 提交时间

    /**
     * The int fields default to 0 until set, so a model that was never filled in reads as status
     * 0, no reward and not read; code that gives 0 its own meaning can't tell it from an unset
     * field.
     */
    private int status;  // 维修状态
    private int reward;   //奖励个数

    private int isReaded;   // 是否已阅读
    private int showFlag;   // 是否展示已阅读标签
    private int diamond;

    public int getDiamond() {
        return diamond;
    }

    public void setDiamond(int diamond) {
        this.diamond = diamond;
    }

    public int getShowFlag() {
        return showFlag;
    }

    public void setShowFlag(int showFlag) {
        this.showFlag = showFlag;
    }

    public int getIsReaded() {
        return isReaded;
    }

    public void setIsReaded(int isReaded) {
        this.isReaded = isReaded;
    }

    public int getReward() {
        return reward;
    }

    public void setReward(int reward) {
        this.reward = reward;
    }

    /**
     * Declared after the getters above but handled like every other field: plain storage, null
     * until set.
     */
    private String userId;   //  报修人ID
    private String userName;  // 报修人姓名
    private String userImage;   // 报修人头像

    public String getProductline() {
        return productline;
    }

    public void setProductline(String productline) {
        this.productline = productline;
    }

    public String getProductlinename() {
        return productlinename;
    }

    public void setProductlinename(String productlinename) {
        this.productlinename = productlinename;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getBrandname() {
        return brandname;
    }

    public void setBrandname(String brandname) {
        this.brandname = brandname;
    }

    public String getBrandmodel() {
        return brandmodel;
    }

    public void setBrandmodel(String brandmodel) {
        this.brandmodel = brandmodel;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserImage() {
        return userImage;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public String getTrouble() {
        return trouble;
    }

    public void setTrouble(String trouble) {
        this.trouble = trouble;
    }

    public String getSubmitdate() {
        return submitdate;
    }

    public void setSubmitdate(String submitdate) {
        this.submitdate = submitdate;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getRaid() {
        return raid;
    }

    public void setRaid(String raid) {
        this.raid = raid;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    /**
     * Returns the stored int as is; nothing in this class maps status values to meanings.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDevicecelocation() {
        return devicecelocation;
    }

    public void setDevicecelocation(String devicecelocation) {
        this.devicecelocation = devicecelocation;
    }

    public String getDeviceAddress() {
        return deviceAddress;
    }

    public void setDeviceAddress(String deviceAddress) {
        this.deviceAddress = deviceAddress;
    }

    public String getBudget() {
        return budget;
    }

    public void setBudget(String budget) {
        this.budget = budget;
    }

}
