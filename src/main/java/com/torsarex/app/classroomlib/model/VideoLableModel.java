package com.torsarex.app.classroomlib.model;

import java.util.List;

/**
 * Reply model: the fields its callers read.
 */
public class VideoLableModel implements java.io.Serializable {
    private String labelname;

    public String getLabelname() {
        return labelname;
    }
}
