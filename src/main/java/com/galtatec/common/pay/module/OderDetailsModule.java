/*
 * Holds the details of one finished order: an image, name, lecturer, prices, order number, payment
 * time, payment method and amount as strings, plus an int validity value. The money fields are
 * text, so this class does no arithmetic and does not compute amount from originalPrice and
 * discountAmount.
 */
package com.galtatec.common.pay.module;

import java.io.Serializable;

public class OderDetailsModule implements Serializable {
    private String image;
    private String name;
    /**
     * The only numeric field, which reads 0 on a new instance until setValid is called.
     */
    private int valid;
    private String lecturer;
    /**
     * Prices are strings, so their format, such as the number of decimal places, is whatever text
     * was set, and summing them requires parsing first.
     */
    private String originalPrice;
    private String discountAmount;
    private String orderNo;
    /**
     * A string, not a date type, so no time zone or format is applied here.
     */
    private String paymentTime;
    private String payMethod;
    private String amount;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getValid() {
        return valid;
    }

    public void setValid(int valid) {
        this.valid = valid;
    }

    public String getLecturer() {
        return lecturer;
    }

    public void setLecturer(String lecturer) {
        this.lecturer = lecturer;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getPaymentTime() {
        return paymentTime;
    }

    public void setPaymentTime(String paymentTime) {
        this.paymentTime = paymentTime;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
