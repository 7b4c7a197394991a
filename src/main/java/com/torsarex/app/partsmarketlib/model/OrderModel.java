/*
 * Holds one order as a flat set of strings: price, address, consignee, mobile, serial number,
 * status, shipping name and number, shop and store ids, payment proof data and a close reason. It
 * also carries the order's goods as a list of OrderGoodsModel and shipment images as a list of
 * strings. The flags deleted and isPayProve and the count goodsCount are strings too, so callers
 * must compare or parse them rather than read them as booleans or ints. OrderOrderListModel pages
 * these objects.
 */
package com.torsarex.app.partsmarketlib.model;

import com.torsarex.app.frameworklib.model.BaseModel;
import java.util.List;
import java.util.ArrayList;

public class OrderModel extends BaseModel {
    /**
     * Amount as text; no currency or decimal format is checked.
     */
    private String actual_price;
    private String address;
    private String closeReason;
    private String consignee;
    private String createdOn;
    private String deleted;
    /**
     * goodsCount is kept apart from goodsList; nothing recalculates it when the list changes, so
     * the two may differ if only one is set.
     */
    private String goodsCount;
    private List<OrderGoodsModel> goodsList;
    private String id;
    /**
     * isPayProve and payProve are set separately; this class does not tie the flag to whether
     * payProve holds a value.
     */
    private String isPayProve;
    private String mobile;
    private String order_sn;
    /**
     * Status is text; no set of allowed values or transitions is enforced by this class.
     */
    private String order_status;
    private String payProve;
    /**
     * Shipment image strings, null until set; the getter returns the stored list itself.
     */
    private List<String> shipmentsImages;
    private String shipping_name;
    private String shipping_no;
    private String shopName;
    private String storeId;

    public String getActual_price() {
        return actual_price;
    }

    public void setActual_price(String actual_price) {
        this.actual_price = actual_price;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCloseReason() {
        return closeReason;
    }

    public void setCloseReason(String closeReason) {
        this.closeReason = closeReason;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public String getDeleted() {
        return deleted;
    }

    public void setDeleted(String deleted) {
        this.deleted = deleted;
    }

    public String getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(String goodsCount) {
        this.goodsCount = goodsCount;
    }

    public List<OrderGoodsModel> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<OrderGoodsModel> goodsList) {
        this.goodsList = goodsList;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIsPayProve() {
        return isPayProve;
    }

    public void setIsPayProve(String isPayProve) {
        this.isPayProve = isPayProve;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public String getPayProve() {
        return payProve;
    }

    public void setPayProve(String payProve) {
        this.payProve = payProve;
    }

    public List<String> getShipmentsImages() {
        return shipmentsImages;
    }

    public void setShipmentsImages(List<String> shipmentsImages) {
        this.shipmentsImages = shipmentsImages;
    }

    public String getShipping_name() {
        return shipping_name;
    }

    public void setShipping_name(String shipping_name) {
        this.shipping_name = shipping_name;
    }

    public String getShipping_no() {
        return shipping_no;
    }

    public void setShipping_no(String shipping_no) {
        this.shipping_no = shipping_no;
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

}
