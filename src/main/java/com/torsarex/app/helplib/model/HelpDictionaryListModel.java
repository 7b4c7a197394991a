/*
 * Wraps a list of dictionary entries, each with a name, a value, an id and an int count. The list
 * has both a getter and a setter, while the entries are read-only.
 */
package com.torsarex.app.helplib.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply model: the fields its callers read.
 */
public class HelpDictionaryListModel implements Serializable {
    private List<HelpDictionaryBean> baseDataList;

    public List<HelpDictionaryBean> getBaseDataList() {
        return baseDataList;
    }

    /**
     * Stores the given list itself, without a copy, so later changes the caller makes to it show
     * through getBaseDataList.
     */
    public void setBaseDataList(List<HelpDictionaryBean> baseDataList) {
        this.baseDataList = baseDataList;
    }

    public static class HelpDictionaryBean implements Serializable {
        private int count;
        private String name;
        private String value;
        private String id;

        public int getCount() {
            return count;
        }

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }

        public String getId() {
            return id;
        }
    }
}
