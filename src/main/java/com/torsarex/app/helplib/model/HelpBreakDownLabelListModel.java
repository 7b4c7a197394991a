/*
 * Groups user-defined and system-defined fault labels into two separate lists, each with a plain
 * getter and setter.
 */
package com.torsarex.app.helplib.model;

import java.util.ArrayList;
import java.util.List;

public class HelpBreakDownLabelListModel {
    /**
     * Both lists start empty, so the getters return a non-null list unless a setter has been
     * passed null.
     */
    private List<HelpBreakDownLabelModel> userLabelList = new ArrayList<HelpBreakDownLabelModel>();
    private List<HelpBreakDownLabelModel> systemLabelList = new ArrayList<HelpBreakDownLabelModel>();

    public List<HelpBreakDownLabelModel> getUserLabelList() {
        return userLabelList;
    }

    public void setUserLabelList(List<HelpBreakDownLabelModel> userLabelList) {
        this.userLabelList = userLabelList;
    }

    public List<HelpBreakDownLabelModel> getSystemLabelList() {
        return systemLabelList;
    }

    public void setSystemLabelList(List<HelpBreakDownLabelModel> systemLabelList) {
        this.systemLabelList = systemLabelList;
    }
}
