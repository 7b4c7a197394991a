/*
 * Wraps a list of AreaItemModel entries under a single result field, which stays null until
 * setResult is called.
 */
package com.torsarex.app.technicianlib.hyglist.model;

import java.util.List;

public class AreaModel {

    private List<AreaItemModel> result;

    public List<AreaItemModel> getResult() {
        return result;
    }

    public void setResult(List<AreaItemModel> result) {
        this.result = result;
    }
}
