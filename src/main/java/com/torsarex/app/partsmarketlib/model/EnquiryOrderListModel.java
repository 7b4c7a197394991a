/*
 * Holds one page of enquiry orders. It extends PartsMarketBasePageModel and adds an
 * EnquiryOrderModel list that starts empty, so getData returns non-null unless setData(null) is
 * called.
 */
package com.torsarex.app.partsmarketlib.model;

import java.util.ArrayList;
import java.util.List;

public class EnquiryOrderListModel extends PartsMarketBasePageModel {
    private List<EnquiryOrderModel> data = new ArrayList<EnquiryOrderModel>();

    public List<EnquiryOrderModel> getData() {
        return data;
    }

    public void setData(List<EnquiryOrderModel> data) {
        this.data = data;
    }
}
