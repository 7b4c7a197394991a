package com.torsarex.app.classroomlib.model.microclass;

import java.util.List;

/**
 * Reply model: the fields its callers read.
 */
public class CountModel implements java.io.Serializable {
    private String count;

    public String getCount() {
        return count;
    }
}
