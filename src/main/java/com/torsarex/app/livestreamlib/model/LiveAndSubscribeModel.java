/*
 * Plain data holder with four int fields and their getters and setters: a count, a total, a
 * user-deleted flag and an available coupon count.
 */
package com.torsarex.app.livestreamlib.model;

public class LiveAndSubscribeModel {

    private int count;
    private int totalNum;
    /**
     * Explicitly starts at 0, as does availableCouponCount. count and totalNum get the same 0 by
     * default, so any field that is never set reads as 0.
     */
    private int isUserDeleted = 0;

    private int availableCouponCount = 0;

    public int getCount() {
        return count;
    }

    public int getAvailableCouponCount() {
        return availableCouponCount;
    }

    public void setAvailableCouponCount(int availableCouponCount) {
        this.availableCouponCount = availableCouponCount;
    }

    public int getIsUserDeleted() {
        return isUserDeleted;
    }

    public void setIsUserDeleted(int isUserDeleted) {
        this.isUserDeleted = isUserDeleted;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }
}
