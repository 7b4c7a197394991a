/*
 * Holds a label's detail as five strings with plain getters and setters and no checks, so each one
 * is null until set. The two counts, amountNum and dynamicNum, are kept as text rather than
 * numbers, so callers doing arithmetic must parse them and handle a value that is not numeric.
 */
package com.torsarex.app.squarelib.model;

import com.torsarex.app.frameworklib.model.BaseModel;
import java.io.Serializable;

public class TopicLabelDetailModel extends BaseModel implements Serializable {

    private String amountNum;
    private String dynamicNum;
    private String imageUrl;
    private String name;
    private String note;

    public String getAmountNum() {
        return amountNum;
    }

    public void setAmountNum(String amountNum) {
        this.amountNum = amountNum;
    }

    public String getDynamicNum() {
        return dynamicNum;
    }

    public void setDynamicNum(String dynamicNum) {
        this.dynamicNum = dynamicNum;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
