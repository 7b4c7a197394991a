package com.torsarex.app.classroomlib.model;

import java.util.List;

/**
 * Reply model: the fields its callers read.
 */
public class SpecialLabel implements java.io.Serializable {
    private String name;
    private String videoTrainNum;

    public String getName() {
        return name;
    }

    public String getVideoTrainNum() {
        return videoTrainNum;
    }
}
