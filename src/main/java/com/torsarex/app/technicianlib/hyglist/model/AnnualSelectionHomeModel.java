/*
 * Plain holder grouping a list of selection-prize entries, one activity entry and a result list,
 * all typed as AnnualSelectionModel. It has only getters and setters, and each field stays null
 * until its setter is called.
 */
package com.torsarex.app.technicianlib.hyglist.model;

import java.util.List;

public class AnnualSelectionHomeModel {
    private List<AnnualSelectionModel> selectionPrizes;
    private AnnualSelectionModel activity;
    private List<AnnualSelectionModel> result;

    public List<AnnualSelectionModel> getSelectionPrizes() {
        return selectionPrizes;
    }

    public void setSelectionPrizes(List<AnnualSelectionModel> selectionPrizes) {
        this.selectionPrizes = selectionPrizes;
    }

    public AnnualSelectionModel getActivity() {
        return activity;
    }

    public void setActivity(AnnualSelectionModel activity) {
        this.activity = activity;
    }

    public List<AnnualSelectionModel> getResult() {
        return result;
    }

    public void setResult(List<AnnualSelectionModel> result) {
        this.result = result;
    }
}
