/*
 * Holds what a payment step passes along: an order number, the noncestr, prepayid, sign and
 * timeStamp strings, an ali string, a list of SecondaryOrderModule items and a completion flag.
 * Every value is stored as given, and nothing here builds, checks or orders those strings.
 */
package com.galtatec.common.pay.module;

import java.io.Serializable;
import java.util.List;

public class PayModule implements Serializable {
    /**
     * False on a new instance, so an unset result reads as not complete.
     */
    private boolean payCompleteSuccess;
    private String orderNo;
    private String noncestr;
    private String prepayid;
    private String sign;
    /**
     * Kept as a string, so its unit and format are whatever text was set.
     */
    private String timeStamp;
    private String ali;
    /**
     * Has the same element type as PreOrderInfoModule.productItems. Handing the same list from one
     * object to the other shares it rather than copying it.
     */
    private List<SecondaryOrderModule> productItems;

    public boolean isPayCompleteSuccess() {
        return payCompleteSuccess;
    }

    public void setPayCompleteSuccess(boolean payCompleteSuccess) {
        this.payCompleteSuccess = payCompleteSuccess;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getAli() {
        return ali;
    }

    public void setAli(String ali) {
        this.ali = ali;
    }

    public List<SecondaryOrderModule> getProductItems() {
        return productItems;
    }

    public void setProductItems(List<SecondaryOrderModule> productItems) {
        this.productItems = productItems;
    }
}
