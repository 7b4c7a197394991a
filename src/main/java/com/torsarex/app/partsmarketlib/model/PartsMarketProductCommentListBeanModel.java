/*
 * Holds product comment models in data, which starts empty. All other fields come from
 * PartsMarketBasePageModel.
 */
package com.torsarex.app.partsmarketlib.model;

import java.util.ArrayList;
import java.util.List;

public class PartsMarketProductCommentListBeanModel extends PartsMarketBasePageModel {

    private List<PartsMarketProductCommentBeanModel> data = new ArrayList<>();

    public List<PartsMarketProductCommentBeanModel> getData() {
        return data;
    }

    public void setData(List<PartsMarketProductCommentBeanModel> data) {
        this.data = data;
    }
}
