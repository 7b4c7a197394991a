/*
 * Holds one page of SignModel entries from the shared module together with pageCount; the getter
 * returns the stored list itself, and pageCount reads 0 until set.
 */
package com.torsarex.app.technicianlib.sign.model;

import java.util.List;
import java.io.Serializable;

public class SignListModel implements Serializable {
    private List<com.galtatec.common.module.SignModel> list;

    public List<com.galtatec.common.module.SignModel> getList() {
        return list;
    }

    public void setList(List<com.galtatec.common.module.SignModel> list) {
        this.list = list;
    }
    private int pageCount;

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

}
