package com.torsarex.app.classroomlib.model;

import java.util.List;

/**
 * Reply model: the fields its callers read.
 */
public class videoAndvideoTran implements java.io.Serializable {
    private int id;
    private CharSequence name;
    private CharSequence title;

    public int getId() {
        return id;
    }

    public CharSequence getName() {
        return name;
    }

    public CharSequence getTitle() {
        return title;
    }
}
