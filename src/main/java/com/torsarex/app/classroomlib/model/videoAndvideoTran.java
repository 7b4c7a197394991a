/*
 * Holds one item's int id plus name and title Strings, with no setters; the id defaults to 0 when
 * absent.
 */
package com.torsarex.app.classroomlib.model;

import java.util.List;

/**
 * Reply model: the fields its callers read.
 */
public class videoAndvideoTran implements java.io.Serializable {
    private int id;
    private String name;
    private String title;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }
}
