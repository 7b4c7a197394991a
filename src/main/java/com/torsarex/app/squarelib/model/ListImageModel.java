/*
 * Holds a list of images. Each image has an int width and height, an imageurl string and a narrow
 * string, and all are Serializable beans on BaseModel.
 */
package com.torsarex.app.squarelib.model;

import com.torsarex.app.frameworklib.model.BaseModel;
import java.io.Serializable;
import java.util.List;

public class ListImageModel extends BaseModel implements Serializable {

    /**
     * Null until set. Serializing the model also serializes this list and every ImageModel in it.
     */
    private List<ImageModel> imageList;

    public List<ImageModel> getImageList() {
        return imageList;
    }

    public void setImageList(List<ImageModel> imageList) {
        this.imageList = imageList;
    }

    public static class ImageModel extends BaseModel implements Serializable {

        /**
         * Width and height are plain ints, 0 when never set. Nothing here checks them against each
         * other.
         */
        private int height;
        private String imageurl;
        private String narrow;
        private int width;

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public String getImageurl() {
            return imageurl;
        }

        public void setImageurl(String imageurl) {
            this.imageurl = imageurl;
        }

        public String getNarrow() {
            return narrow;
        }

        public void setNarrow(String narrow) {
            this.narrow = narrow;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }
    }
}
