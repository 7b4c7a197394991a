/*
 * Holds a page of search results as UserInFo entries shared with AnnualSelectionModel, along with
 * an amount as text and an int page count.
 */
package com.torsarex.app.technicianlib.hyglist.model;

import java.util.List;
import java.io.Serializable;

public class AnnualSelectionSearchModel implements Serializable {
    private String amount;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
    private List<AnnualSelectionModel.UserInFo> list;

    public List<AnnualSelectionModel.UserInFo> getList() {
        return list;
    }

    public void setList(List<AnnualSelectionModel.UserInFo> list) {
        this.list = list;
    }
    /**
     * Reads 0 when unset, while amount reads null.
     */
    private int pageCount;

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

}
