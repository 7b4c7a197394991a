/*
 * Serializable order data: an order number, a payment price stored as a double, an int wish flag
 * and a code string. The getters and setters pass values through with no checks.
 */
package com.torsarex.app.userlib.model;

import java.io.Serializable;

public class PropertyModel implements Serializable{
    private String orderNo;  //订单编号
    private double paymentPrice;  //付款价格
    private int isMywish;  //判断是否是我的心愿
    private String code;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public double getPaymentPrice() {
        return paymentPrice;
    }

    public void setPaymentPrice(double paymentPrice) {
        this.paymentPrice = paymentPrice;
    }

    public int getIsMywish() {
        return isMywish;
    }

    public void setIsMywish(int isMywish) {
        this.isMywish = isMywish;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
