/*
 * Groups the goods lines bought from one store: storeId plus a list of
 * ParsMarketRequestGoodsModel. PartsMarketRequestAddOrderModel holds a list of these, giving the
 * nesting order, then store, then goods. The setter keeps the list reference it is given, so later
 * edits to it are visible through getGoodsList.
 */
package com.torsarex.app.partsmarketlib.model.requestmodel;

import com.torsarex.app.frameworklib.model.BaseModel;
import java.util.List;
import java.util.ArrayList;
import com.torsarex.app.partsmarketlib.model.*;

public class ParsMarketRequestStoreModel extends BaseModel {
    private List<com.torsarex.app.partsmarketlib.model.requestmodel.ParsMarketRequestGoodsModel> goodsList;
    private String storeId;

    public List<com.torsarex.app.partsmarketlib.model.requestmodel.ParsMarketRequestGoodsModel> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<com.torsarex.app.partsmarketlib.model.requestmodel.ParsMarketRequestGoodsModel> goodsList) {
        this.goodsList = goodsList;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

}
