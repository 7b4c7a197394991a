package com.torsarex.app.classroomlib.model;

import java.util.List;

/**
 * Reply model: the fields its callers read.
 */
public class CollectionDetailsBean implements java.io.Serializable {
    private String liaoVideo;

    public String getLiaoVideo() {
        return liaoVideo;
    }
}
