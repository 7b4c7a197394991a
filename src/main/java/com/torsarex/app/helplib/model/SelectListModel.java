/*
 * Wraps a list of selectable entries, each with an id, a name, a value and a count, all read
 * through getters only.
 */
package com.torsarex.app.helplib.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply model: the fields its callers read.
 */
public class SelectListModel implements Serializable {
    private List<SelectEntryModel> list;

    public List<SelectEntryModel> getList() {
        return list;
    }

    public static class SelectEntryModel implements Serializable {
        /**
         * count is a String here, unlike the int counts of HelpTimeModel and
         * HelpDictionaryListModel, so it needs parsing before any arithmetic.
         */
        private String count;
        private String id;
        private String name;
        private String value;

        public String getCount() {
            return count;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }
}
