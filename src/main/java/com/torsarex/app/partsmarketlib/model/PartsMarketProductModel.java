/*
 * Holds one product's id, price, brand name, model name, goodsNum, name, image and a selection
 * flag as mutable fields with plain getters and setters.
 */
package com.torsarex.app.partsmarketlib.model;

public class PartsMarketProductModel {
    private String goodsId;
    private double goodsPrice;
    private String goodsBrandName;
    private String goodsModelName;
    private int goodsNum;
    private String goodsName;
    private String goodsImage;
    private boolean isSelect;

    /**
     * goodsId is not a parameter, so it stays null until setGoodsId is called. goodsBrandName and
     * goodsModelName are adjacent Strings, as are goodsName and goodsImage. Swapping either pair
     * still compiles, so pass the arguments in the declared order.
     */
    public PartsMarketProductModel(double goodsPrice, String goodsBrandName, String goodsModelName, int goodsNum, String goodsName, String goodsImage, boolean isSelect) {
        this.goodsPrice = goodsPrice;
        this.goodsBrandName = goodsBrandName;
        this.goodsModelName = goodsModelName;
        this.goodsNum = goodsNum;
        this.goodsName = goodsName;
        this.goodsImage = goodsImage;
        this.isSelect = isSelect;
    }

    public double getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(double goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getGoodsBrandName() {
        return goodsBrandName;
    }

    public void setGoodsBrandName(String goodsBrandName) {
        this.goodsBrandName = goodsBrandName;
    }

    public String getGoodsModelName() {
        return goodsModelName;
    }

    public void setGoodsModelName(String goodsModelName) {
        this.goodsModelName = goodsModelName;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsImage() {
        return goodsImage;
    }

    public void setGoodsImage(String goodsImage) {
        this.goodsImage = goodsImage;
    }

    /**
     * The boolean field isSelect is exposed as the bean property select, through isSelect() and
     * setSelect(boolean).
     */
    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }


}
