/*
 * Serializable holder for four amounts, the actual and coupon amounts and the actual and coupon
 * payments, with plain getters and setters and no calculation of its own.
 */
package com.torsarex.app.commonlib.model;

import java.io.Serializable;

public class CommentCouponModel implements Serializable {
    /**
     * All four are strings, so arithmetic needs parsing first, and each is null until set.
     */
    private String actualAmount;
    private String couponAmount;
    private String actualPay;
    private String couponPay;

    public String getActualAmount() {
        return actualAmount;
    }

    public void setActualAmount(String actualAmount) {
        this.actualAmount = actualAmount;
    }

    public String getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(String couponAmount) {
        this.couponAmount = couponAmount;
    }

    public String getActualPay() {
        return actualPay;
    }

    public void setActualPay(String actualPay) {
        this.actualPay = actualPay;
    }

    public String getCouponPay() {
        return couponPay;
    }

    public void setCouponPay(String couponPay) {
        this.couponPay = couponPay;
    }
}
