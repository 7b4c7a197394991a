/*
 * Carries one product's detail fields as strings: category, attribute category, brand and brand
 * model names, goods_desc, goods_number, goods_unit, is_on_sale, picture URLs, origin, show_price,
 * storeId and warranty_period_time. Every value, including numeric-looking ones such as show_price
 * and goods_number, is a String, so any arithmetic or comparison needs parsing by the caller, and
 * a malformed value fails there rather than here. The field names use underscores and the
 * accessors keep them, as in getShow_price and setIs_on_sale.
 */
package com.torsarex.app.partsmarketlib.model;

import com.torsarex.app.frameworklib.model.BaseModel;
import java.util.List;
import java.util.ArrayList;

public class PartsMarketProductDetailModel extends BaseModel {
    private String attribute_category_name;
    private String brand_model_name;
    private String brand_name;
    private String category_name;
    private String goods_desc;
    private String goods_number;
    private String goods_unit;
    /**
     * Kept as text, not boolean; no value is checked here, so whatever string was set is returned
     * as is.
     */
    private String is_on_sale;
    private String list_pic_url;
    private String name;
    private String origin;
    private String primary_pic_url;
    /**
     * Text, so a value such as "12.50" stays exactly "12.50" with no rounding; comparing prices
     * numerically needs parsing first.
     */
    private String show_price;
    /**
     * The only camel-case field name here, with matching accessors getStoreId and setStoreId.
     */
    private String storeId;
    private String warranty_period_time;

    public String getAttribute_category_name() {
        return attribute_category_name;
    }

    public void setAttribute_category_name(String attribute_category_name) {
        this.attribute_category_name = attribute_category_name;
    }

    public String getBrand_model_name() {
        return brand_model_name;
    }

    public void setBrand_model_name(String brand_model_name) {
        this.brand_model_name = brand_model_name;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getGoods_desc() {
        return goods_desc;
    }

    public void setGoods_desc(String goods_desc) {
        this.goods_desc = goods_desc;
    }

    public String getGoods_number() {
        return goods_number;
    }

    public void setGoods_number(String goods_number) {
        this.goods_number = goods_number;
    }

    public String getGoods_unit() {
        return goods_unit;
    }

    public void setGoods_unit(String goods_unit) {
        this.goods_unit = goods_unit;
    }

    public String getIs_on_sale() {
        return is_on_sale;
    }

    public void setIs_on_sale(String is_on_sale) {
        this.is_on_sale = is_on_sale;
    }

    public String getList_pic_url() {
        return list_pic_url;
    }

    public void setList_pic_url(String list_pic_url) {
        this.list_pic_url = list_pic_url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getPrimary_pic_url() {
        return primary_pic_url;
    }

    public void setPrimary_pic_url(String primary_pic_url) {
        this.primary_pic_url = primary_pic_url;
    }

    public String getShow_price() {
        return show_price;
    }

    public void setShow_price(String show_price) {
        this.show_price = show_price;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getWarranty_period_time() {
        return warranty_period_time;
    }

    public void setWarranty_period_time(String warranty_period_time) {
        this.warranty_period_time = warranty_period_time;
    }

}
