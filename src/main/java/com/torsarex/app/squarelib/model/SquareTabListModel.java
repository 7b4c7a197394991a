/*
 * A serializable tab list: a label list that starts empty, plus time and update values. Those two
 * have getters only, so nothing in this class assigns them.
 */
package com.torsarex.app.squarelib.model;

import com.torsarex.app.frameworklib.model.BaseModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

 public class SquareTabListModel extends BaseModel implements Serializable {
    private String time ;
    /**
     * An int, so getUpdate returns 0 when the value was never filled.
     */
    private int update ;
    /**
     * Package-private and pre-filled, so getLabellist returns an empty list until the setter
     * replaces it.
     */
    List<SquareHotLabelModel>  labellist =new ArrayList<SquareHotLabelModel>();

    public List<SquareHotLabelModel> getLabellist() {
        return labellist;
    }

    public void setLabellist(List<SquareHotLabelModel> labellist) {
        this.labellist = labellist;
    }

    public String getTime() {
        return time;
    }

    public int getUpdate() {
        return update;
    }
}
