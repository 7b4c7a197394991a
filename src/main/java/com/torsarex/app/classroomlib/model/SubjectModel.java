/*
 * One subject with its id, image and name as strings, read-only through getters and null when
 * unset.
 */
package com.torsarex.app.classroomlib.model;

import java.util.List;

/**
 * Reply model: the fields its callers read.
 */
public class SubjectModel implements java.io.Serializable {
    private String id;
    private String image;
    private String name;

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }
}
