/*
 * Holds a list of leave-message models in data, which starts empty. Everything else comes from
 * PartsMarketBasePageModel.
 */
package com.torsarex.app.partsmarketlib.model;

import java.util.ArrayList;
import java.util.List;

public class PartsMarketLeaveMessageListModel extends PartsMarketBasePageModel {
    private List<PartsMarketLeaveMessageModel> data = new ArrayList<>();

    public List<PartsMarketLeaveMessageModel> getData() {
        return data;
    }

    public void setData(List<PartsMarketLeaveMessageModel> data) {
        this.data = data;
    }
}
