/*
 * Holds a page count and a list of PurchaseReportListModel entries; pageCount reads as 0 and the
 * list as null when absent.
 */
package com.torsarex.app.industrylib.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply model: the fields its callers read.
 */
public class PurchaseReportModel implements Serializable {
    private int pageCount;
    private List<PurchaseReportListModel> list;

    public int getPageCount() {
        return pageCount;
    }

    public List<PurchaseReportListModel> getList() {
        return list;
    }
}
