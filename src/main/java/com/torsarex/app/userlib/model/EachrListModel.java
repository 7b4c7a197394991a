/*
 * A mutable bean whose fields are each declared just above their getter and setter; unlike the
 * other models here it implements Serializable directly without extending BaseModel. Text fields
 * default to null and the two int fields, pay and ispay, default to 0.
 */
package com.torsarex.app.userlib.model;

import java.io.Serializable;

public class EachrListModel implements Serializable {
    // one search hit of the home search (a maintenance product, an article or a topic)
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    private String topic;

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    private String tradeType;

    public String getTradeType() {
        return tradeType;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    /**
     * An int, while payAmount below is a String; callers needing a number from payAmount must
     * parse it.
     */
    private int pay;

    public int getPay() {
        return pay;
    }

    public void setPay(int pay) {
        this.pay = pay;
    }

    private String payAmount;

    public String getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    private String productlineId;

    public String getProductlineId() {
        return productlineId;
    }

    public void setProductlineId(String productlineId) {
        this.productlineId = productlineId;
    }

    private String buyCode;

    public String getBuyCode() {
        return buyCode;
    }

    public void setBuyCode(String buyCode) {
        this.buyCode = buyCode;
    }

    /**
     * Kept separate from pay and isactive; none of the setters keep the three in step, so each is
     * set on its own.
     */
    private int ispay;

    public int getIspay() {
        return ispay;
    }

    public void setIspay(int ispay) {
        this.ispay = ispay;
    }

    /**
     * A String, unlike the int ispay, so checks on it compare text rather than numbers.
     */
    private String isactive;

    public String getIsactive() {
        return isactive;
    }

    public void setIsactive(String isactive) {
        this.isactive = isactive;
    }
}
