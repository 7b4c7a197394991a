/*
 * Holds one page of offer orders. It extends PartsMarketBasePageModel and adds an OfferOrderModel
 * list that starts empty and is replaced only through setData.
 */
package com.torsarex.app.partsmarketlib.model;

import java.util.ArrayList;
import java.util.List;

public class OfferOrderListModel extends PartsMarketBasePageModel {
    private List<OfferOrderModel> data = new ArrayList<OfferOrderModel>();

    public List<OfferOrderModel> getData() {
        return data;
    }

    public void setData(List<OfferOrderModel> data) {
        this.data = data;
    }
}
