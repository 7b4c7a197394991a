/*
 * Top of the search result hierarchy: a total kept as a String and a list of SearchDatasListModel
 * groups, each with its own entries and page count. No serialVersionUID is declared, so Java
 * computes one from the class's members, and adding or removing a member changes it and makes
 * earlier serialized forms unreadable.
 */
package com.torsarex.app.technicianlib.model;

import java.util.List;
import java.io.Serializable;

public class SearchDatasModel implements Serializable {
    private String total;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }
    private List<SearchDatasListModel> datas;

    public List<SearchDatasListModel> getDatas() {
        return datas;
    }

    public void setDatas(List<SearchDatasListModel> datas) {
        this.datas = datas;
    }

}
