package com.torsarex.app.journallib.model;

import java.util.List;

/**
 * Reply model of the search page's hot labels (labellist) and search history (searchList): the
 * fields its callers read.
 */
public class HosDataModel implements java.io.Serializable {
    private List<ItemBean> labellist;
    private List<ItemBean> searchList;

    public List<ItemBean> getLabellist() {
        return labellist;
    }

    public List<ItemBean> getSearchList() {
        return searchList;
    }

    public static class ItemBean implements java.io.Serializable {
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
