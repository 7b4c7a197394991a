/*
 * Holds typearray, a list of Typearray entries each with id, name and num as strings; the getter
 * returns the stored list, which is null when absent.
 */
package com.torsarex.app.journallib.model;

import java.util.List;

/**
 * Reply model: the fields its callers read.
 */
public class JournalLanmuModel implements java.io.Serializable {
    private List<com.torsarex.app.journallib.model.JournalLanmuModel.Typearray> typearray;

    public List<com.torsarex.app.journallib.model.JournalLanmuModel.Typearray> getTypearray() {
        return typearray;
    }

    /**
     * Despite its name, one Typearray is a single entry, not an array.
     */
    public static class Typearray implements java.io.Serializable {
        private String id;
        private String name;
        private String num;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getNum() {
            return num;
        }
    }
}
