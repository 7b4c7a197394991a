package com.torsarex.app.classroomlib.model;

import java.util.List;

/**
 * Reply model: the fields its callers read.
 */
public class ImageListModel implements java.io.Serializable {
    private List<ImageModel> imageList;

    public List<ImageModel> getImageList() {
        return imageList;
    }

    /**
     * One uploaded picture: its address.
     */
    public static class ImageModel implements java.io.Serializable {
        private String imageurl;

        public String getImageurl() {
            return imageurl;
        }
    }
}
