package com.torsarex.app.journallib.model;

/**
 * Reply model of the journal hub's entries (journals, manuscripts, course): the fields its
 * caller reads for each entry.
 */
public class JournalModuleInfo implements java.io.Serializable {
    private Module course;
    private Module journal;
    private Module manuscript;

    public Module getCourse() {
        return course;
    }

    public Module getJournal() {
        return journal;
    }

    public Module getManuscript() {
        return manuscript;
    }

    /** One entry: its id, label, count and whether it has something new (isNew != 0). */
    public static class Module implements java.io.Serializable {
        private int id;
        private String name;
        private int num;
        private int isNew;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getNum() {
            return num;
        }

        public int getIsNew() {
            return isNew;
        }
    }
}
