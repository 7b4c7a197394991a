/*
 * Holds the fields of a help order that a caller fills: brand, reward, device, location, image
 * list and image size. Only brand, imageList and reward have getters. Every other field is set
 * through its setter and cannot be read back through this class.
 */
package com.torsarex.app.helplib.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply model: the fields its callers read.
 */
public class AskForHelpOrderDetailV2Model implements Serializable {
    private String brand;
    /**
     * The list is stored and returned by reference: setImageList keeps the caller's list and
     * getImageList hands back that same object, so a change made through either side shows in the
     * other.
     */
    private List<String> imageList;
    private String reward;
    private String brand_model;
    private String brandname;
    private String device_address;
    private String device_location;
    private String engineer;
    /**
     * Height and width are ints while latitude and longitude stay strings, unlike
     * DeviceLocationModel, which uses doubles for the coordinates.
     */
    private int height;
    private String narrow;
    /**
     * otherBrandName sits beside brand and brandname; this class holds each one on its own and
     * does not choose between them.
     */
    private String otherBrandName;
    private String product_line;
    private String productlinename;
    private String trouble;
    private String trouble_img_url;
    private int width;
    private String cityName;
    private String provinceName;
    /**
     * Coordinates are taken as text, so a caller coming from DeviceLocationModel must convert its
     * double values to strings before calling these setters.
     */
    private String latitude;
    private String longitude;

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public void setBrand_model(String brand_model) {
        this.brand_model = brand_model;
    }

    public void setBrandname(String brandname) {
        this.brandname = brandname;
    }

    public void setDevice_address(String device_address) {
        this.device_address = device_address;
    }

    public void setDevice_location(String device_location) {
        this.device_location = device_location;
    }

    public void setEngineer(String engineer) {
        this.engineer = engineer;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setNarrow(String narrow) {
        this.narrow = narrow;
    }

    public void setOtherBrandName(String otherBrandName) {
        this.otherBrandName = otherBrandName;
    }

    public void setProduct_line(String product_line) {
        this.product_line = product_line;
    }

    public void setProductlinename(String productlinename) {
        this.productlinename = productlinename;
    }

    public void setTrouble(String trouble) {
        this.trouble = trouble;
    }

    public void setTrouble_img_url(String trouble_img_url) {
        this.trouble_img_url = trouble_img_url;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
