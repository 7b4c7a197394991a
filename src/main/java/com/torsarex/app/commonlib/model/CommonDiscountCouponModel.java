/*
 * Serializable record of one coupon as shown to a user, with its name, value terms, validity,
 * counts and the owning user's details. Most values are kept as strings exactly as stored, while
 * the type, the counts and the flags are ints that read 0 until set. Three static ints share the
 * COUPONS_TYPE prefix with couponsType, but nothing in this class links the field to them.
 */
package com.torsarex.app.commonlib.model;

import java.io.Serializable;

public class CommonDiscountCouponModel implements Serializable {

    private String module;//模块
    private String discount;//打折
    private String receiveStatus;//领取状态
    private String userName;
    private String couponId;
    private String userId;
    private String couponsMethod;// 优惠券使用范围
    private String limit;//有效期
    private String directReduction;//立减
    /**
     * Stays 0 when never set, which matches none of the COUPONS_TYPE values 1, 2 or 3.
     */
    private int couponsType;//优惠券类型
    /**
     * Kept as a String like discount and directReduction, so any arithmetic on it needs the caller
     * to parse it first, and a null here fails that parse.
     */
    private String full;
    /**
     * receiveNum and num are separate counters; no code here relates one to the other or keeps
     * receiveNum within num.
     */
    private int receiveNum;
    private int num;
    /**
     * Held as a String, so any date comparison on it is left to the caller.
     */
    private String outOfDate;
    /**
     * Int flags such as this one and isInvalid read 0 until their setters run.
     */
    private int isFollw;
    private String userImageUrl;
    private String couponName;
    private int isInvalid;
    private String note;
    private String sub;

    /**
     * These are static but not final, so every instance shares them and they are read at run time
     * instead of being inlined as constants.
     */
    public static int COUPONS_TYPE_YMB = 1;
    public static int COUPONS_TYPE_DIAMOND = 2;
    public static int COUPONS_TYPE_COIN = 3;

    public String getSub() {
        return sub;
    }

    public void setSub(String sub) {
        this.sub = sub;
    }

    public String getUserImageUrl() {
        return userImageUrl;
    }

    public void setUserImageUrl(String userImageUrl) {
        this.userImageUrl = userImageUrl;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getOutOfDate() {
        return outOfDate;
    }

    public void setOutOfDate(String outOfDate) {
        this.outOfDate = outOfDate;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getReceiveNum() {
        return receiveNum;
    }

    public void setReceiveNum(int receiveNum) {
        this.receiveNum = receiveNum;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getReceiveStatus() {
        return receiveStatus;
    }

    public void setReceiveStatus(String receiveStatus) {
        this.receiveStatus = receiveStatus;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCouponsMethod() {
        return couponsMethod;
    }

    public void setCouponsMethod(String couponsMethod) {
        this.couponsMethod = couponsMethod;
    }

    public String getLimit() {
        return limit;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public String getDirectReduction() {
        return directReduction;
    }

    public void setDirectReduction(String directReduction) {
        this.directReduction = directReduction;
    }

    public int getIsFollw() {
        return isFollw;
    }

    public void setIsFollw(int isFollw) {
        this.isFollw = isFollw;
    }

    public int getCouponsType() {
        return couponsType;
    }

    public void setCouponsType(int couponsType) {
        this.couponsType = couponsType;
    }

    public String getFull() {
        return full;
    }

    public void setFull(String full) {
        this.full = full;
    }

    public int getIsInvalid() {
        return isInvalid;
    }

    public void setIsInvalid(int isInvalid) {
        this.isInvalid = isInvalid;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
