/*
 * Pairs an int type with a String model_id. The no-argument constructor leaves type at 0 and
 * model_id null, while the two-argument one fills both fields together.
 */
package com.torsarex.app.model;

import java.io.Serializable;

public class LikedModel implements Serializable {

    private int type;
    private String model_id;

    public LikedModel() {
    }

    public LikedModel(int type, String model_id) {
        this.type = type;
        this.model_id = model_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getModel_id() {
        return model_id;
    }

    public void setModel_id(String model_id) {
        this.model_id = model_id;
    }
}
