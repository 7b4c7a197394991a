package com.torsarex.app.journallib.model;

import java.util.List;

/**
 * Reply model: the fields its callers read.
 */
public class JournalModuleInfo implements java.io.Serializable {
    private int course;
    private String journal;
    private String manuscript;

    public int getCourse() {
        return course;
    }

    public String getJournal() {
        return journal;
    }

    public String getManuscript() {
        return manuscript;
    }
}
