package com.torsarex.app.journallib.model;

import java.util.List;

/**
 * Reply model: the fields its callers read.
 */
public class HosDataModel implements java.io.Serializable {
    private List<Object> labellist;
    private List<Object> searchList;

    public List<Object> getLabellist() {
        return labellist;
    }

    public List<Object> getSearchList() {
        return searchList;
    }
}
