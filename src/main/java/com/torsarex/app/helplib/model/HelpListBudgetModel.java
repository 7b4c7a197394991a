/*
 * Wraps a single list of budget entries; the list starts empty, so the getter returns non-null
 * unless the setter is given null.
 */
package com.torsarex.app.helplib.model;

import java.util.ArrayList;
import java.util.List;

public class HelpListBudgetModel {
    private List<HelpBudgetModel> nianyueList = new ArrayList<HelpBudgetModel>();

    public List<HelpBudgetModel> getNianyueList() {
        return nianyueList;
    }

    public void setNianyueList(List<HelpBudgetModel> nianyueList) {
        this.nianyueList = nianyueList;
    }
}
