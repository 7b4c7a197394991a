package com.torsarex.app.classroomlib.model;

import java.util.List;

/**
 * Reply model: the fields its callers read.
 */
public class ImageListModel implements java.io.Serializable {
    private List<Object> imageList;

    public List<Object> getImageList() {
        return imageList;
    }
}
