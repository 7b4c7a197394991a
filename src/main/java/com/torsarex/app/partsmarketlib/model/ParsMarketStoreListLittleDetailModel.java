/*
 * Wraps one page of store summaries. It extends PartsMarketBasePageModel and keeps the entries in
 * a list that starts empty and is replaced only by setData.
 */
package com.torsarex.app.partsmarketlib.model;

import java.util.ArrayList;
import java.util.List;

public class ParsMarketStoreListLittleDetailModel extends PartsMarketBasePageModel{
    private  List<ParsMarketStoreLittleDetailModel> data=new ArrayList<>();

    public List<ParsMarketStoreLittleDetailModel> getData() {
        return data;
    }

    public void setData(List<ParsMarketStoreLittleDetailModel> data) {
        this.data = data;
    }
}
