/*
 * Serializable holder for a payment order's amount, order number and attach string; the setters
 * store whatever they are given, including null, with no checks.
 */
package com.torsarex.app.commonlib.model;

import java.io.Serializable;

public class UserPayOrderModel implements Serializable {
    private double payAmount;
    private String orderNo;
    private String attach;

    public double getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(double payAmount) {
        this.payAmount = payAmount;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getAttach() {
        return attach;
    }

    public void setAttach(String attach) {
        this.attach = attach;
    }
}
