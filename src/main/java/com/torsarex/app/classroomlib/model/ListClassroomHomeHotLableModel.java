/*
 * Wrapper for a label list that starts as an empty ArrayList, so getLabellist returns non-null
 * unless setLabellist is given null.
 */
package com.torsarex.app.classroomlib.model;

import java.util.ArrayList;
import java.util.List;

public class ListClassroomHomeHotLableModel {
    List<ClassroomHomeHotLabelModel> labellist = new ArrayList<ClassroomHomeHotLabelModel>();

    public List<ClassroomHomeHotLabelModel> getLabellist() {
        return labellist;
    }

    public void setLabellist(List<ClassroomHomeHotLabelModel> labellist) {
        this.labellist = labellist;
    }
}
