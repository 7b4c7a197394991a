/*
 * Holds one goods line of an offer order: brand, image, model, name, id, quantity, quotation id,
 * remark and unit price, with plain getters and setters. OfferOrderModel keeps a list of these as
 * its goods.
 */
package com.torsarex.app.partsmarketlib.model;

import com.torsarex.app.frameworklib.model.BaseModel;
import java.util.List;
import java.util.ArrayList;

public class OfferOrderGoodsModel extends BaseModel {
    private String goodsBrand;
    private String goodsImage;
    private String goodsModel;
    private String goodsName;
    private String id;
    /**
     * Quantity defaults to 0 when unset; unlike unitPrice it is numeric.
     */
    private int number;
    private String quotationId;
    private String remark;
    /**
     * Unit price is kept as the string given; combining it with number, for instance 3 items at
     * "12.50", requires parsing it to a numeric type first.
     */
    private String unitPrice;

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

    public String getQuotationId() {
        return quotationId;
    }

    public void setQuotationId(String quotationId) {
        this.quotationId = quotationId;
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

}
