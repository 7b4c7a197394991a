/*
 * Pairs a comment name with a float value, both stored and returned unchanged; value is a
 * primitive, so it reads 0.0 rather than null until set, unlike the string name.
 */
package com.torsarex.app.partsmarketlib.model;

import com.torsarex.app.frameworklib.model.BaseModel;
import java.util.List;
import java.util.ArrayList;

public class PartsMarketProductCommentTargetModel extends BaseModel {
    private String commentName;
    private float value;

    public String getCommentName() {
        return commentName;
    }

    public void setCommentName(String commentName) {
        this.commentName = commentName;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }

}
