/*
 * Holds one reward product as plain text fields with getters and setters, with no checks or
 * conversion, and RealUserOrderModel carries one of these as the product an order is for. Every
 * field, the point cost and the stock amount included, is a String, so nothing is parsed here and
 * a value that was never set stays null.
 */
package com.torsarex.app.coinmarketlib.model;

import com.torsarex.app.frameworklib.model.BaseModel;
import java.util.List;
import java.util.ArrayList;

public class AwardProductModel extends BaseModel {
    /**
     * Kept as text like the other counts in this class, so code that adds or compares points has
     * to parse it and handle null or non-numeric text.
     */
    private String consumePoint;
    private String description;
    private String id;
    private String image;
    private String name;
    private String number;
    private String status;
    private String stockAmount;

    public String getConsumePoint() {
        return consumePoint;
    }

    public void setConsumePoint(String consumePoint) {
        this.consumePoint = consumePoint;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStockAmount() {
        return stockAmount;
    }

    public void setStockAmount(String stockAmount) {
        this.stockAmount = stockAmount;
    }

}
