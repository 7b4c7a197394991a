/*
 * Carries two lists, labels and search entries. Their element types have the same two string
 * fields, id and name, but they are separate classes, so one cannot stand in for the other.
 */
package com.torsarex.app.classroomlib.model;

import java.util.List;

/**
 * Reply model: the fields its callers read.
 */
public class HotLableModel implements java.io.Serializable {
    /**
     * The field is labellist while the other is searchList, so any name-based mapping must match
     * each spelling as written.
     */
    private List<com.torsarex.app.classroomlib.model.HotLableModel.Labellist> labellist;
    private List<com.torsarex.app.classroomlib.model.HotLableModel.Searchlist> searchList;

    public List<com.torsarex.app.classroomlib.model.HotLableModel.Labellist> getLabellist() {
        return labellist;
    }

    public List<com.torsarex.app.classroomlib.model.HotLableModel.Searchlist> getSearchList() {
        return searchList;
    }

    public static class Labellist implements java.io.Serializable {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    public static class Searchlist implements java.io.Serializable {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
