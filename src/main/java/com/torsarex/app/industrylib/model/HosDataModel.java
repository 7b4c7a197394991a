/*
 * Holds two lists of id-and-name items, labellist and searchList, both of ItemBean; each getter
 * returns the stored list object itself, so changes made through it change this model.
 */
package com.torsarex.app.industrylib.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply model: the fields its callers read.
 */
public class HosDataModel implements Serializable {
    private List<ItemBean> labellist;
    private List<ItemBean> searchList;

    public List<ItemBean> getLabellist() {
        return labellist;
    }

    public List<ItemBean> getSearchList() {
        return searchList;
    }

    public static class ItemBean implements Serializable {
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
