package com.torsarex.app.squarelib.model;

import com.torsarex.app.frameworklib.model.BaseModel;
import java.io.Serializable;

public class ListImageModel extends BaseModel implements Serializable {

    private String imageList;

    public String getImageList() {
        return imageList;
    }

    public void setImageList(String imageList) {
        this.imageList = imageList;
    }
}
