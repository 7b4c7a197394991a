package com.torsarex.app.classroomlib.model;

import java.util.List;

/**
 * Reply model: the fields its callers read.
 */
public class StatusModel implements java.io.Serializable {
    private int status;

    public int getStatus() {
        return status;
    }
}
