/*
 * Serializable bean that carries one coupon's data between the coupon list, its adapter and the
 * payment popup. Most fields are public and also have getters and setters, so direct field access
 * and accessors read and write the same state. Besides the coupon's own values it holds two UI
 * flags, isSelect and isOpen, both false until set. CouponPaySelectPop sets isSelect by comparing
 * couponProId with the coupon id it is tracking.
 */
package com.galtatec.common.coupon.module;

import java.io.Serializable;

/**
 * Every field is a String, int or boolean, so Java serialization of an instance needs no custom
 * handling.
 */
public class CouponModule implements Serializable{

    /**
     * Unlike the public fields below, these five are reachable only through their accessors.
     */
    private int receive;
    private String isActive;
    private int receiveUser;
    private String authentication;
    private int userIdentity;
    public String validPeriod;

    /**
     * Starts at 0 until a setter or a direct write changes it.
     */
    public int type=0;
    public String full;
    public String reduction;
    public String discount;
    public String maxDiscounReductiont;
    public String name;
    public String couponInfo;
    public String startTimeStr;
    public String endTimeStr;
    public String remarks;
    public String useStatus;

    /**
     * Starts as an empty string rather than null. When CouponPaySelectPop's tracked couponId is
     * also empty, an item that keeps this default matches it and is marked selected.
     */
    public String couponProId = "";
    /**
     * Recomputed on every page load in CouponPaySelectPop: true only for the item whose
     * couponProId equals the tracked coupon id.
     */
    public boolean isSelect = false;

    /**
     * UI-only flag that starts false; nothing in these files reads it.
     */
    public boolean isOpen=false;

    /**
     * Both business counters start at 0 and are reachable only through their accessors.
     */
    private int availableBusiness = 0;
    private int availableBusinessSelect = 0;

    public String id;


    public String receiveInsideApp;//是否可以在app内领取,1可以,0不可以


    public String receiveUserInfo;


    public int getReceive() {
        return receive;
    }

    public String getIsActive() {
        return isActive;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public void setReceive(int receive) {
        this.receive = receive;
    }

    public int getReceiveUser() {
        return receiveUser;
    }

    public void setReceiveUser(int receiveUser) {
        this.receiveUser = receiveUser;
    }

    public String getAuthentication() {
        return authentication;
    }

    public void setAuthentication(String authentication) {
        this.authentication = authentication;
    }

    public int getUserIdentity() {
        return userIdentity;
    }

    public void setUserIdentity(int userIdentity) {
        this.userIdentity = userIdentity;
    }

    public String getValidPeriod() {
        return validPeriod;
    }

    public void setValidPeriod(String validPeriod) {
        this.validPeriod = validPeriod;
    }

    public String getCouponProId() {
        return couponProId;
    }

    public void setCouponProId(String couponProId) {
        this.couponProId = couponProId;
    }

    /**
     * The accessor pair isSelect and setSelect forms a bean property named "select", not
     * "isSelect".
     */
    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public int getAvailableBusiness() {
        return availableBusiness;
    }

    public void setAvailableBusiness(int availableBusiness) {
        this.availableBusiness = availableBusiness;
    }

    public int getAvailableBusinessSelect() {
        return availableBusinessSelect;
    }

    public void setAvailableBusinessSelect(int availableBusinessSelect) {
        this.availableBusinessSelect = availableBusinessSelect;
    }

    /**
     * Like isSelect, this pair exposes a property named "open".
     */
    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public String getUseStatus() {
        return useStatus;
    }

    public void setUseStatus(String useStatus) {
        this.useStatus = useStatus;
    }

    public String getReceiveUserInfo() {
        return receiveUserInfo;
    }

    public void setReceiveUserInfo(String receiveUserInfo) {
        this.receiveUserInfo = receiveUserInfo;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getFull() {
        return full;
    }

    public void setFull(String full) {
        this.full = full;
    }

    public String getReduction() {
        return reduction;
    }

    public void setReduction(String reduction) {
        this.reduction = reduction;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getMaxDiscounReductiont() {
        return maxDiscounReductiont;
    }

    public void setMaxDiscounReductiont(String maxDiscounReductiont) {
        this.maxDiscounReductiont = maxDiscounReductiont;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCouponInfo() {
        return couponInfo;
    }

    public void setCouponInfo(String couponInfo) {
        this.couponInfo = couponInfo;
    }

    /**
     * The accessor name differs from the field: this pair reads and writes startTimeStr, so
     * bean-based tools see a property named "startTime".
     */
    public String getStartTime() {
        return startTimeStr;
    }

    public void setStartTime(String startTime) {
        this.startTimeStr = startTime;
    }

    /**
     * Reads and writes endTimeStr under the property name "endTime".
     */
    public String getEndTime() {
        return endTimeStr;
    }

    public void setEndTime(String endTime) {
        this.endTimeStr = endTime;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getReceiveInsideApp() {
        return receiveInsideApp;
    }

    public void setReceiveInsideApp(String receiveInsideApp) {
        this.receiveInsideApp = receiveInsideApp;
    }
}
