/*
 * Holds one offer order: client name, creation time, offering company, remark, total price, id and
 * its list of OfferOrderGoodsModel lines. copyData overwrites this instance's fields from another
 * order, so existing references to this object see the new values.
 */
package com.torsarex.app.partsmarketlib.model;

import com.torsarex.app.frameworklib.model.BaseModel;
import java.util.List;
import java.util.ArrayList;

public class OfferOrderModel extends BaseModel {
    private String clienteleName;
    private String createdOn;
    /**
     * totalPrice is stored separately from this list and is never recomputed from it here.
     */
    private List<OfferOrderGoodsModel> goodList;
    private String id;
    private String offerCompany;
    private String remark;
    private String totalPrice;

    public String getClienteleName() {
        return clienteleName;
    }

    public void setClienteleName(String clienteleName) {
        this.clienteleName = clienteleName;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public List<OfferOrderGoodsModel> getGoodList() {
        return goodList;
    }

    public void setGoodList(List<OfferOrderGoodsModel> goodList) {
        this.goodList = goodList;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOfferCompany() {
        return offerCompany;
    }

    public void setOfferCompany(String offerCompany) {
        this.offerCompany = offerCompany;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    /**
     * Takes every field of other into this object (the object others already hold keeps its identity).
     */
    public void copyData(OfferOrderModel other) {
        this.clienteleName = other.clienteleName;
        this.createdOn = other.createdOn;
        // Only the list reference is copied, so afterwards both orders share one list and adding
        // or removing goods through either shows in the other; a null other throws
        // NullPointerException at the first field read.
        this.goodList = other.goodList;
        this.id = other.id;
        this.offerCompany = other.offerCompany;
        this.remark = other.remark;
        this.totalPrice = other.totalPrice;
    }

}
