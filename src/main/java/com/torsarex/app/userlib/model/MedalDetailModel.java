/*
 * Holds details for one medal: its name, a note, a reason, an int review value and a list of image
 * URLs. Accessors read and write fields directly with no checks.
 */
package com.torsarex.app.userlib.model;

import com.torsarex.app.frameworklib.model.BaseModel;
import java.io.Serializable;
import java.util.List;

public class MedalDetailModel extends BaseModel implements Serializable {

    /**
     * A list despite the singular name, null until setImageUrl runs and stored by reference.
     */
    private List<String> imageUrl;
    private String medalName;
    private String note;
    private String reason;
    /**
     * An int that is 0 on a new instance; no code here restricts its range.
     */
    private int review;

    public List<String> getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(List<String> imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getMedalName() {
        return medalName;
    }

    public void setMedalName(String medalName) {
        this.medalName = medalName;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public int getReview() {
        return review;
    }

    public void setReview(int review) {
        this.review = review;
    }
}
