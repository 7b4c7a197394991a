/*
 * Holds one product in a shopping cart: brand, goods id and name, model name, picture URL, remark,
 * display price, two integer quantities and a selected flag. PartsMarketCartStoreModel groups
 * these per store.
 */
package com.torsarex.app.partsmarketlib.model;

import com.torsarex.app.frameworklib.model.BaseModel;
import java.util.List;
import java.util.ArrayList;

public class PartsMarketCartProductModel extends BaseModel {
    private String brand_name;
    private String goods_id;
    private String goods_name;
    /**
     * goods_number and number are separate ints, both 0 by default; this class neither relates one
     * to the other nor caps either.
     */
    private int goods_number;
    private String model_name;
    private int number;
    private String primary_pic_url;
    private String remark;
    /**
     * show_price is a string, so a subtotal such as number 2 times "9.90" must be parsed before
     * multiplying.
     */
    private String show_price;
    /**
     * Selection state, false by default; it is independent of the store's select flag, and nothing
     * here updates one when the other changes.
     */
    private boolean selected;

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public int getGoods_number() {
        return goods_number;
    }

    public void setGoods_number(int goods_number) {
        this.goods_number = goods_number;
    }

    public String getModel_name() {
        return model_name;
    }

    public void setModel_name(String model_name) {
        this.model_name = model_name;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getPrimary_pic_url() {
        return primary_pic_url;
    }

    public void setPrimary_pic_url(String primary_pic_url) {
        this.primary_pic_url = primary_pic_url;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getShow_price() {
        return show_price;
    }

    public void setShow_price(String show_price) {
        this.show_price = show_price;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

}
