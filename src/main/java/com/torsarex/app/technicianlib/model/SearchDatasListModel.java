/*
 * Describes one group of search results: its entries, an amount string, an int page count, a title
 * and a type.
 */
package com.torsarex.app.technicianlib.model;

import java.util.List;
import java.io.Serializable;

public class SearchDatasListModel implements Serializable {
    private List<SearchDatasListBeanModel> list;

    public List<SearchDatasListBeanModel> getList() {
        return list;
    }

    public void setList(List<SearchDatasListBeanModel> list) {
        this.list = list;
    }
    /**
     * amount is a String while pageCount is an int, so amount needs parsing before arithmetic and
     * pageCount reads 0 until set.
     */
    private String amount;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
    private int pageCount;

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

}
