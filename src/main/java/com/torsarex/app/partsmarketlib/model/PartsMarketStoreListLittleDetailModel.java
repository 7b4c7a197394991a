/*
 * Wraps a list of ParsMarketStoreLittleDetailModel, which starts empty. The field is named mList,
 * while its accessors are getList and setList.
 */
package com.torsarex.app.partsmarketlib.model;

import java.util.ArrayList;
import java.util.List;

/**
 * @description : 零部件商城搜索店铺
 */
public class PartsMarketStoreListLittleDetailModel {
    private List<ParsMarketStoreLittleDetailModel> mList = new ArrayList<>();

    public List<ParsMarketStoreLittleDetailModel> getList() {
        return mList;
    }

    public void setList(List<ParsMarketStoreLittleDetailModel> list) {
        this.mList = list;
    }
}
