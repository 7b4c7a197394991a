/*
 * Holds a list of hot words, each just a name string; the list and any name may be null when
 * unset.
 */
package com.torsarex.app.classroomlib.model;

import java.util.List;

/**
 * Reply model: the fields its callers read.
 */
public class HotResultModel implements java.io.Serializable {
    private List<com.torsarex.app.classroomlib.model.HotResultModel.HotWord> searchList;

    public List<com.torsarex.app.classroomlib.model.HotResultModel.HotWord> getSearchList() {
        return searchList;
    }

    public static class HotWord implements java.io.Serializable {
        private String name;

        public String getName() {
            return name;
        }
    }
}
