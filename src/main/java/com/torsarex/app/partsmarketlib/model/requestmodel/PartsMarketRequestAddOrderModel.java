/*
 * Top level of the add-order request: address, consignee, mobile and postCode as strings, plus
 * storeList, whose ParsMarketRequestStoreModel entries each carry ParsMarketRequestGoodsModel
 * lines. Building a request therefore means filling the goods lines, wrapping them per store, then
 * setting the store list here. Nothing checks that storeList is non-empty or that the contact
 * fields are filled; each stays null until its setter runs.
 */
package com.torsarex.app.partsmarketlib.model.requestmodel;

import com.torsarex.app.frameworklib.model.BaseModel;
import java.util.List;
import java.util.ArrayList;
import com.torsarex.app.partsmarketlib.model.*;

public class PartsMarketRequestAddOrderModel extends BaseModel {
    private String address;
    private String consignee;
    private String mobile;
    private String postCode;
    private List<com.torsarex.app.partsmarketlib.model.requestmodel.ParsMarketRequestStoreModel> storeList;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPostCode() {
        return postCode;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public List<com.torsarex.app.partsmarketlib.model.requestmodel.ParsMarketRequestStoreModel> getStoreList() {
        return storeList;
    }

    public void setStoreList(List<com.torsarex.app.partsmarketlib.model.requestmodel.ParsMarketRequestStoreModel> storeList) {
        this.storeList = storeList;
    }

}
