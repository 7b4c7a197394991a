/*
 * Describes one goods line of an enquiry order, and EnquiryOrderModel keeps a list of these as its
 * goodsList. It holds identity and display strings for the goods, two int counts, price and remark
 * strings, an introduce string and a select flag. Every field has a plain getter and setter with
 * no checks. Prices stay strings, so any arithmetic on them needs parsing by the caller.
 */
package com.torsarex.app.partsmarketlib.model;

import com.torsarex.app.frameworklib.model.BaseModel;
import java.util.List;
import java.util.ArrayList;

public class EnquiryOrderGoodsModel extends BaseModel {
    private String arrivalTime;
    private String goodsBrand;
    private String goodsId;
    private String goodsImage;
    private String goodsModel;
    private String goodsName;
    private String id;
    /**
     * number and repertoryNum are ints, so an unset value reads 0. Nothing here keeps number at or
     * under repertoryNum: a number of 5 against a repertoryNum of 3 is stored as given.
     */
    private int number;
    private int repertoryNum;
    private String shopRemark;
    /**
     * showPrice and unitPrice are both text, so a value such as 12.50 must be parsed before any
     * sum. The class never relates the two.
     */
    private String showPrice;
    private String unitPrice;
    private String userRemark;
    /**
     * Starts false for every new instance, and only setSelect changes it.
     */
    private boolean select;
    private String introduce;

    public String getArrivalTime() {
        return arrivalTime;
    }

    public void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public String getGoodsBrand() {
        return goodsBrand;
    }

    public void setGoodsBrand(String goodsBrand) {
        this.goodsBrand = goodsBrand;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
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

    public int getRepertoryNum() {
        return repertoryNum;
    }

    public void setRepertoryNum(int repertoryNum) {
        this.repertoryNum = repertoryNum;
    }

    public String getShopRemark() {
        return shopRemark;
    }

    public void setShopRemark(String shopRemark) {
        this.shopRemark = shopRemark;
    }

    public String getShowPrice() {
        return showPrice;
    }

    public void setShowPrice(String showPrice) {
        this.showPrice = showPrice;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getUserRemark() {
        return userRemark;
    }

    public void setUserRemark(String userRemark) {
        this.userRemark = userRemark;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

}
