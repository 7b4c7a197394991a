/*
 * Stores the fields of one maintenance item as received: id and descriptive text, trade and pay
 * values, amounts, and brand, model and product line names. Two pay fields, ispay and pay, are
 * ints that read 0 until set, while payAmount and amount are Strings, so any arithmetic or
 * comparison needs parsing by the caller. Nothing here links ispay, pay and payAmount; setting one
 * leaves the others as they were.
 */
package com.torsarex.app.model;

import java.io.Serializable;

public class MaintenanceModelV1 implements Serializable {

    private String id;
    private String name;
    private String tradeType;
    /**
     * ispay and pay are separate ints with no range check; an unset field cannot be told apart
     * from an explicit 0.
     */
    private int ispay;
    private int pay;
    /**
     * payAmount and amount are text, so a decimal price stays exactly as given, with no rounding.
     */
    private String payAmount;
    private String introduce;
    private String author;
    private String amount;
    /**
     * dcount is a String count; parse it before comparing, since as text "10" sorts before "9".
     */
    private String dcount;
    private String parentName;
    private String brandName;
    private String modelName;
    /**
     * productlineId is an id kept as text; it is not checked against brandName or modelName.
     */
    private String productlineId;
    private String buyCode;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTradeType() {
        return tradeType;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    public int getIspay() {
        return ispay;
    }

    public void setIspay(int ispay) {
        this.ispay = ispay;
    }

    public int getPay() {
        return pay;
    }

    public void setPay(int pay) {
        this.pay = pay;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getDcount() {
        return dcount;
    }

    public void setDcount(String dcount) {
        this.dcount = dcount;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getProductlineId() {
        return productlineId;
    }

    public void setProductlineId(String productlineId) {
        this.productlineId = productlineId;
    }

    public String getBuyCode() {
        return buyCode;
    }

    public void setBuyCode(String buyCode) {
        this.buyCode = buyCode;
    }
}
