/*
 * Holds one search result as plain string properties plus a list of recommended products, each
 * carrying only an image address. It only stores and returns values, with no parsing or checks,
 * and every getter returns null until its setter has been called.
 */
package com.torsarex.app.commonlib.ui.widgets.overallsearch.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing or
 * retyping a field changes it, and earlier serialized copies then fail to deserialize.
 */
public class SuperOveralDatalModel implements Serializable {
    private String fileUrl;
    private String title;
    private String state;
    private String id;
    private String img;
    private String name;
    /**
     * Serializing the model also serializes this list, so the List implementation stored here must
     * itself be Serializable or writing fails with NotSerializableException.
     */
    private List<SuperOveralDatalModel.ShopRecommendProductListBean> shopRecommendProductList;
    private String androidPay;
    private String subscribe_name;
    private String repairName;
    private String brand;
    private String titleName;
    /**
     * Payment and amount values are kept as strings; callers must parse them and handle null or
     * non-numeric text.
     */
    private String pay;
    private String payAmount;
    private String payDiamond;
    private String buyCode;
    private String productName;
    private String brandName;
    private String modelId;
    /**
     * Stored as given; no date format is checked here.
     */
    private String bidDate;
    private String hospitalName;
    private String bider;
    private String level;
    private String provinceName;
    private String avgAmount;

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<SuperOveralDatalModel.ShopRecommendProductListBean> getShopRecommendProductList() {
        // Returns the stored list itself, so changes made through it change this model.
        return shopRecommendProductList;
    }

    public void setShopRecommendProductList(List<SuperOveralDatalModel.ShopRecommendProductListBean> shopRecommendProductList) {
        // Keeps the caller's list without copying, so later changes by the caller show up here.
        this.shopRecommendProductList = shopRecommendProductList;
    }

    public String getAndroidPay() {
        return androidPay;
    }

    public void setAndroidPay(String androidPay) {
        this.androidPay = androidPay;
    }

    public String getSubscribe_name() {
        return subscribe_name;
    }

    public void setSubscribe_name(String subscribe_name) {
        this.subscribe_name = subscribe_name;
    }

    public String getRepairName() {
        return repairName;
    }

    public void setRepairName(String repairName) {
        this.repairName = repairName;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public String getPay() {
        return pay;
    }

    public void setPay(String pay) {
        this.pay = pay;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public String getPayDiamond() {
        return payDiamond;
    }

    public void setPayDiamond(String payDiamond) {
        this.payDiamond = payDiamond;
    }

    public String getBuyCode() {
        return buyCode;
    }

    public void setBuyCode(String buyCode) {
        this.buyCode = buyCode;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getModelId() {
        return modelId;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public String getBidDate() {
        return bidDate;
    }

    public void setBidDate(String bidDate) {
        this.bidDate = bidDate;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public String getBider() {
        return bider;
    }

    public void setBider(String bider) {
        this.bider = bider;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getAvgAmount() {
        return avgAmount;
    }

    public void setAvgAmount(String avgAmount) {
        this.avgAmount = avgAmount;
    }

    /**
     * Static nested class, so serializing it does not pull in an enclosing model instance.
     */
    public static class ShopRecommendProductListBean implements Serializable {
        private String productImage;

        public String getProductImage() {
            return productImage;
        }

        public void setProductImage(String productImage) {
            this.productImage = productImage;
        }
    }
}
