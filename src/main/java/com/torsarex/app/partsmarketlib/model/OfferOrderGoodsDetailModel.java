/*
 * Represents one quoted goods line: brand, image, model, name, quantity, remark, unit price, its
 * own id and the id of its quotation. Besides getters and setters, clone overwrites every field
 * from another instance in place. Its fields match OfferOrderGoodsModel one for one, but the two
 * are separate types with no conversion between them here.
 */
package com.torsarex.app.partsmarketlib.model;

import com.torsarex.app.frameworklib.model.BaseModel;
import java.util.List;
import java.util.ArrayList;

public class OfferOrderGoodsDetailModel extends BaseModel {
    private String goodsBrand;
    private String goodsImage;
    private String goodsModel;
    private String goodsName;
    /**
     * Quantity as an int, 0 when never set; nothing here stops negative values.
     */
    private int number;
    private String remark;
    /**
     * Price is text, so any arithmetic with number, such as a line total, must parse it first.
     */
    private String unitPrice;
    private String id;
    private String quotationId;

    public String getGoodsBrand() {
        return goodsBrand;
    }

    public void setGoodsBrand(String goodsBrand) {
        this.goodsBrand = goodsBrand;
    }

    public String getGoodsImage() {
        return goodsImage;
    }

    public void setGoodsImage(String goodsImage) {
        this.goodsImage = goodsImage;
    }

    public String getGoodsModel() {
        return goodsModel;
    }

    public void setGoodsModel(String goodsModel) {
        this.goodsModel = goodsModel;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getQuotationId() {
        return quotationId;
    }

    public void setQuotationId(String quotationId) {
        this.quotationId = quotationId;
    }

    /**
     * Takes every field of other into this object (the object others already hold keeps its identity).
     */
    public void clone(OfferOrderGoodsDetailModel other) {
        // This overload takes a parameter, so it does not override Object.clone; fields are
        // assigned one by one, and a null other throws NullPointerException at this first read.
        this.goodsBrand = other.goodsBrand;
        this.goodsImage = other.goodsImage;
        this.goodsModel = other.goodsModel;
        this.goodsName = other.goodsName;
        this.number = other.number;
        this.remark = other.remark;
        this.unitPrice = other.unitPrice;
        this.id = other.id;
        this.quotationId = other.quotationId;
    }

}
