/*
 * Holds the detail of one help order in two field sets. The first set is read through getters and
 * partly writable through setters, and covers the order, its device, location, submitter and
 * reward. The second set uses underscore names such as brand_model and device_address and has
 * setters only, so a caller can fill it but cannot read it back through this class. Both sets live
 * side by side, and nothing copies a value from one to the other.
 */
package com.torsarex.app.helplib.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply model: the fields its callers read.
 */
public class AskForHelpOrderDetailModel implements Serializable {
    /**
     * Date and time values such as baoxiutime, putintime and submitdate are kept as raw strings;
     * this class neither parses nor formats them.
     */
    private String baoxiutime;
    private String brand;
    private String brandmodel;
    private String brandname;
    private String budget;
    private String cityName;
    private String deviceaddress;
    private String deviceid;
    private String devicelocation;
    private String devicename;
    private String engineer;
    /**
     * Height and width are ints, while every other field of the first set is a String, including
     * values that look numeric such as budget and reward.
     */
    private int height;
    private String hospitalname;
    private String imgurl;
    private String invoicetype;
    private String invoicetypeid;
    private String jputouttime;
    /**
     * Latitude and longitude are strings with setters, so a caller can replace the location as
     * text; no parsing or range check happens here.
     */
    private String latitude;
    private String longitude;
    private String mobile;
    private String number;
    private String productline;
    private String productlinename;
    private String provinceName;
    private String putintime;
    private String putouttime;
    private String raid;
    private String remark;
    private String reward;
    private String solutionid;
    /**
     * Status is a String in this model, while RepairModel and the list entries hold it as an int,
     * so values cannot be compared across them without conversion.
     */
    private String status;
    private String submitdate;
    private String title;
    private String trouble;
    private String troubleimgurl;
    /**
     * userid and username are lower-case here, unlike userId and userName in the list models, so
     * code moving data between them must map the names by hand.
     */
    private String userid;
    private String username;
    private int width;
    private String zhichen;
    /**
     * From here on, the underscore fields repeat names of the first set but are separate storage.
     * Calling setBrand_model leaves getBrandmodel unchanged, and the reverse holds too.
     */
    private String baoxiu_time;
    private String brand_model;
    /**
     * deviceId differs from deviceid above only by the case of one letter. Java treats them as two
     * fields, and setDeviceId writes only this one.
     */
    private String deviceId;
    private String device_address;
    private String device_location;
    private String invoice_type;
    private String product_line;
    private String putin_time;
    private String putout_time;
    private String trouble_img_url;
    /**
     * An int with a setter and no getter; nothing in this class reads it.
     */
    private int type;

    public String getBaoxiutime() {
        return baoxiutime;
    }

    public String getBrand() {
        return brand;
    }

    /**
     * Setters like this one overwrite the field with whatever is passed, null included, with no
     * checks.
     */
    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getBrandmodel() {
        return brandmodel;
    }

    public String getBrandname() {
        return brandname;
    }

    public void setBrandname(String brandname) {
        this.brandname = brandname;
    }

    public String getBudget() {
        return budget;
    }

    public void setBudget(String budget) {
        this.budget = budget;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getDeviceaddress() {
        return deviceaddress;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public String getDevicelocation() {
        return devicelocation;
    }

    public String getDevicename() {
        return devicename;
    }

    public void setDevicename(String devicename) {
        this.devicename = devicename;
    }

    public String getEngineer() {
        return engineer;
    }

    public void setEngineer(String engineer) {
        this.engineer = engineer;
    }

    public int getHeight() {
        return height;
    }

    public String getHospitalname() {
        return hospitalname;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getInvoicetype() {
        return invoicetype;
    }

    public String getInvoicetypeid() {
        return invoicetypeid;
    }

    public String getJputouttime() {
        return jputouttime;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNumber() {
        return number;
    }

    public String getProductline() {
        return productline;
    }

    public String getProductlinename() {
        return productlinename;
    }

    public void setProductlinename(String productlinename) {
        this.productlinename = productlinename;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getPutintime() {
        return putintime;
    }

    public String getPutouttime() {
        return putouttime;
    }

    public String getRaid() {
        return raid;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public String getSolutionid() {
        return solutionid;
    }

    public String getStatus() {
        return status;
    }

    public String getSubmitdate() {
        return submitdate;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTrouble() {
        return trouble;
    }

    public void setTrouble(String trouble) {
        this.trouble = trouble;
    }

    public String getTroubleimgurl() {
        return troubleimgurl;
    }

    public String getUserid() {
        return userid;
    }

    public String getUsername() {
        return username;
    }

    public int getWidth() {
        return width;
    }

    public String getZhichen() {
        return zhichen;
    }

    /**
     * The setters below write only the underscore fields; none of them updates the matching
     * camel-case field that the getters above return.
     */
    public void setBaoxiu_time(String baoxiu_time) {
        this.baoxiu_time = baoxiu_time;
    }

    public void setBrand_model(String brand_model) {
        this.brand_model = brand_model;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDevice_address(String device_address) {
        this.device_address = device_address;
    }

    public void setDevice_location(String device_location) {
        this.device_location = device_location;
    }

    public void setInvoice_type(String invoice_type) {
        this.invoice_type = invoice_type;
    }

    public void setProduct_line(String product_line) {
        this.product_line = product_line;
    }

    public void setPutin_time(String putin_time) {
        this.putin_time = putin_time;
    }

    public void setPutout_time(String putout_time) {
        this.putout_time = putout_time;
    }

    public void setTrouble_img_url(String trouble_img_url) {
        this.trouble_img_url = trouble_img_url;
    }

    public void setType(int type) {
        this.type = type;
    }
}
