/*
 * Holds hot labels of type HomeHotLabelModel from the parts-market module. The list starts empty,
 * so getLabellist is non-null until setLabellist assigns another value.
 */
package com.torsarex.app.model;

import com.torsarex.app.partsmarketlib.model.HomeHotLabelModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门标签集合 model
 */
public class ListHomeHotLabelModel {

    List<HomeHotLabelModel> labellist = new ArrayList<>();

    public List<HomeHotLabelModel> getLabellist() {
        return labellist;
    }

    public void setLabellist(List<HomeHotLabelModel> labellist) {
        this.labellist = labellist;
    }
}
