/*
 * Describes one goods line inside a store's goodsList in ParsMarketRequestStoreModel: goodsId, the
 * line's own id, enquirySn, a quantity in number, retailPrice and buyerDescription. All values are
 * stored and returned unchanged.
 */
package com.torsarex.app.partsmarketlib.model.requestmodel;

import com.torsarex.app.frameworklib.model.BaseModel;
import java.util.List;
import java.util.ArrayList;
import com.torsarex.app.partsmarketlib.model.*;

public class ParsMarketRequestGoodsModel extends BaseModel {
    private String buyerDescription;
    private String enquirySn;
    private String goodsId;
    private String id;
    /**
     * An int with no bounds check, so it reads 0 until set and accepts zero or negative counts
     * exactly as given.
     */
    private int number;
    /**
     * A string, so it keeps exactly the text supplied, for example "99.00", with no rounding or
     * parsing.
     */
    private String retailPrice;

    public String getBuyerDescription() {
        return buyerDescription;
    }

    public void setBuyerDescription(String buyerDescription) {
        this.buyerDescription = buyerDescription;
    }

    public String getEnquirySn() {
        return enquirySn;
    }

    public void setEnquirySn(String enquirySn) {
        this.enquirySn = enquirySn;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getRetailPrice() {
        return retailPrice;
    }

    public void setRetailPrice(String retailPrice) {
        this.retailPrice = retailPrice;
    }

}
