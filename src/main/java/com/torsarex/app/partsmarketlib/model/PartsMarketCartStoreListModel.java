/*
 * Wraps a list of cart store models that starts as an empty ArrayList, so getList returns non-null
 * unless setList is given null.
 */
package com.torsarex.app.partsmarketlib.model;

import java.util.ArrayList;
import java.util.List;

public class PartsMarketCartStoreListModel {

    private List<PartsMarketCartStoreModel> list = new ArrayList<>();

    public List<PartsMarketCartStoreModel> getList() {
        return list;
    }

    public void setList(List<PartsMarketCartStoreModel> list) {
        this.list = list;
    }
}
