/*
 * Carries a list of image entries, each holding one image URL string, through plain getters and
 * setters with no checks or copies.
 */
package com.torsarex.app.partsmarketlib.model;

import com.torsarex.app.frameworklib.model.BaseModel;
import java.util.List;
import java.util.ArrayList;

public class ListImageModel extends BaseModel {
    /**
     * Null until setImageList is called.
     */
    private List<ImageModel> imageList;

    public List<ImageModel> getImageList() {
        return imageList;
    }

    public void setImageList(List<ImageModel> imageList) {
        this.imageList = imageList;
    }


    public static class ImageModel extends BaseModel {
        private String imageurl;

        public String getImageurl() {
            return imageurl;
        }

        public void setImageurl(String imageurl) {
            this.imageurl = imageurl;
        }

    }
}
