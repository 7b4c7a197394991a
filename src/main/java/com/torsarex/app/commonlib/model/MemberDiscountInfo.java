/*
 * Holds eight string values for a member discount and the amounts paid through coupons and
 * activities.
 */
package com.torsarex.app.commonlib.model;

import com.torsarex.app.frameworklib.model.BaseModel;

public class MemberDiscountInfo extends BaseModel {
    /**
     * Every field is a String that stays null until its setter runs, so callers must check for
     * null before parsing.
     */
    private String member;// 会员等级
    private String discount;// 折扣
    /**
     * Amounts are kept as text, so arithmetic needs a parse; for example, new BigDecimal("12.50")
     * gives 12.50, while new BigDecimal(null) throws NullPointerException.
     */
    private String couponAmount;// 代金券支付金额
    private String activeAmount; // 优惠活动支付金额
    /**
     * activePay and activeAmount are separate fields; nothing here derives one from the other or
     * from discount.
     */
    private String activePay; // 钻石活动支付
    private String dcouponAmount;// 钻石代金券支付金额
    private String pcouponAmount;// 特惠代金券支付金额
    private String diamondActiveAmount;// 钻石优惠活动支付金额

    /**
     * The getters and setters do not follow field order; each one reads or writes only the field
     * it names.
     */
    public String getPcouponAmount() {
        return pcouponAmount;
    }

    public void setPcouponAmount(String pcouponAmount) {
        this.pcouponAmount = pcouponAmount;
    }

    public String getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(String couponAmount) {
        this.couponAmount = couponAmount;
    }

    public String getActivePay() {
        return activePay;
    }

    public void setActivePay(String activePay) {
        this.activePay = activePay;
    }

    public String getActiveAmount() {
        return activeAmount;
    }

    public void setActiveAmount(String activeAmount) {
        this.activeAmount = activeAmount;
    }

    public String getMember() {
        return member;
    }

    public void setMember(String member) {
        this.member = member;
    }

    public String getDcouponAmount() {
        return dcouponAmount;
    }

    public void setDcouponAmount(String dcouponAmount) {
        this.dcouponAmount = dcouponAmount;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getDiamondActiveAmount() {
        return diamondActiveAmount;
    }

    public void setDiamondActiveAmount(String diamondActiveAmount) {
        this.diamondActiveAmount = diamondActiveAmount;
    }
}
