/*
 * Wraps a list of WarrantCartModel rows.
 */
package com.torsarex.app.devicelib.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 保修单列表
 */
public class WarrantCartModelList {
    /**
     * Starts as an empty list, so the getter returns non-null until setWarrantCartList(null) is
     * called; the setter stores the given list itself rather than a copy.
     */
    private List<WarrantCartModel> warrantCartList = new ArrayList<WarrantCartModel>();

    public List<WarrantCartModel> getWarrantCartList() {
        return warrantCartList;
    }

    public void setWarrantCartList(List<WarrantCartModel> warrantCartList) {
        this.warrantCartList = warrantCartList;
    }
}
