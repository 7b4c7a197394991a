/*
 * Holds one page of results: an amount as text, the items of the page and a page count. An unset
 * amount reads null while an unset pageCount reads 0.
 */
package com.torsarex.app.technicianlib.association_physicians.model;

import java.util.List;
import java.io.Serializable;

public class AssociationMoreResultModel implements Serializable {
    private String amount;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
    /**
     * The element type is fully qualified, which is why no import for it appears above.
     */
    private List<com.torsarex.app.technicianlib.model.SearchDatasListBeanModel> list;

    public List<com.torsarex.app.technicianlib.model.SearchDatasListBeanModel> getList() {
        return list;
    }

    public void setList(List<com.torsarex.app.technicianlib.model.SearchDatasListBeanModel> list) {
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
