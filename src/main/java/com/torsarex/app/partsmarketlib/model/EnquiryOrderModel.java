/*
 * Describes one enquiry order: an id, enquirySn, createdOn and validityDate strings, shop and
 * store details, uid, remind, a select flag and its list of EnquiryOrderGoodsModel lines.
 * goodsList starts as an empty ArrayList, so a fresh instance can be iterated or added to without
 * a null check.
 */
package com.torsarex.app.partsmarketlib.model;

import com.torsarex.app.frameworklib.model.BaseModel;
import java.util.List;
import java.util.ArrayList;

public class EnquiryOrderModel extends BaseModel {
    private String createdOn;
    private String enquirySn;
    /**
     * setGoodsList replaces this list with the caller's reference, null included, so the
     * empty-list start holds only until that setter is called.
     */
    private List<EnquiryOrderGoodsModel> goodsList = new ArrayList<>();
    private String id;
    private String remind;
    private String shopName;
    private String storeId;
    private String uid;
    /**
     * validityDate and createdOn are raw strings. Nothing here parses them or checks that the
     * validity date comes after creation.
     */
    private String validityDate;
    private boolean select;

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public String getEnquirySn() {
        return enquirySn;
    }

    public void setEnquirySn(String enquirySn) {
        this.enquirySn = enquirySn;
    }

    public List<EnquiryOrderGoodsModel> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<EnquiryOrderGoodsModel> goodsList) {
        this.goodsList = goodsList;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRemind() {
        return remind;
    }

    public void setRemind(String remind) {
        this.remind = remind;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getValidityDate() {
        return validityDate;
    }

    public void setValidityDate(String validityDate) {
        this.validityDate = validityDate;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

}
