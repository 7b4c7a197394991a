/*
 * Holds one page of orders: the OrderModel list plus a count and a total page count, each set
 * independently.
 */
package com.torsarex.app.partsmarketlib.model;

import com.torsarex.app.frameworklib.model.BaseModel;
import java.util.List;
import java.util.ArrayList;

public class OrderOrderListModel extends BaseModel {
    /**
     * count is not derived from data.size(); both are whatever the setters received.
     */
    private int count;
    private List<OrderModel> data;
    private int totalPages;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<OrderModel> getData() {
        return data;
    }

    public void setData(List<OrderModel> data) {
        this.data = data;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

}
