/*
 * Wraps a single picture string for a carousel entry, stored and returned unchanged by its getter
 * and setter.
 */
package com.torsarex.app.coinmarketlib.model;

import com.torsarex.app.frameworklib.model.BaseModel;
import java.util.List;
import java.util.ArrayList;

public class CarouselPicture extends BaseModel {
    private String picture;

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

}
