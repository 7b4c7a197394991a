/*
 * Wraps a list of enquiry number models under data, starting as an empty ArrayList that setData
 * replaces by reference.
 */
package com.torsarex.app.partsmarketlib.model;

import java.util.ArrayList;
import java.util.List;

public class PartsMarketEnquiryNumberListModel {

    private List<PartsMarketEnquiryNumberModel> data = new ArrayList<>();

    public List<PartsMarketEnquiryNumberModel> getData() {
        return data;
    }

    public void setData(List<PartsMarketEnquiryNumberModel> data) {
        this.data = data;
    }
}
