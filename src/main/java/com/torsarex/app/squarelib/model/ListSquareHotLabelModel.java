/*
 * Wraps a list of hot labels that starts as an empty ArrayList; the setter can replace it,
 * including with null.
 */
package com.torsarex.app.squarelib.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表标签
 */
public class ListSquareHotLabelModel {
    List<SquareHotLabelModel> labellist=new ArrayList<SquareHotLabelModel>();

    public List<SquareHotLabelModel> getLabellist() {
        return labellist;
    }

    public void setLabellist(List<SquareHotLabelModel> labellist) {
        this.labellist = labellist;
    }
}
