/*
 * Describes one store: four number-like strings, contact and company details, shop name, scope,
 * type and image, and a list of RegionModel entries under defaultProvinceData. Every field has a
 * plain getter and setter, and the list is stored and returned by reference. RegionModel holds a
 * single provinceNameList string, so each list entry carries its province names as one value.
 */
package com.torsarex.app.partsmarketlib.model;

import com.torsarex.app.frameworklib.model.BaseModel;
import java.util.List;
import java.util.ArrayList;

public class HomestoreModel extends BaseModel {
    /**
     * accessNum, consultNum, highPraiseNum and salenum are strings rather than ints, so a value
     * like 120 must be parsed before comparing or adding. A non-numeric value passes through
     * unchecked.
     */
    private String accessNum;
    private String collectId;
    private String companyAddress;
    private String companyName;
    private String consultNum;
    /**
     * Null until set, since no empty list is created by default, so callers must check it before
     * iterating.
     */
    private List<RegionModel> defaultProvinceData;
    /**
     * email, mobile and workPhone are free text stored as given; nothing checks their format.
     */
    private String email;
    private String highPraiseNum;
    private String image;
    private String introduce;
    private String linkName;
    private String mobile;
    private String salenum;
    private String shopName;
    private String shopScope;
    private String sid;
    private String typeName;
    private String workPhone;

    public String getAccessNum() {
        return accessNum;
    }

    public void setAccessNum(String accessNum) {
        this.accessNum = accessNum;
    }

    public String getCollectId() {
        return collectId;
    }

    public void setCollectId(String collectId) {
        this.collectId = collectId;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getConsultNum() {
        return consultNum;
    }

    public void setConsultNum(String consultNum) {
        this.consultNum = consultNum;
    }

    public List<RegionModel> getDefaultProvinceData() {
        return defaultProvinceData;
    }

    public void setDefaultProvinceData(List<RegionModel> defaultProvinceData) {
        this.defaultProvinceData = defaultProvinceData;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getHighPraiseNum() {
        return highPraiseNum;
    }

    public void setHighPraiseNum(String highPraiseNum) {
        this.highPraiseNum = highPraiseNum;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getLinkName() {
        return linkName;
    }

    public void setLinkName(String linkName) {
        this.linkName = linkName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getSalenum() {
        return salenum;
    }

    public void setSalenum(String salenum) {
        this.salenum = salenum;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopScope() {
        return shopScope;
    }

    public void setShopScope(String shopScope) {
        this.shopScope = shopScope;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getWorkPhone() {
        return workPhone;
    }

    public void setWorkPhone(String workPhone) {
        this.workPhone = workPhone;
    }


    public static class RegionModel extends BaseModel {
        /**
         * Despite the name, this is a single String, so a caller wanting separate names must split
         * it by whatever separator the data uses.
         */
        private String provinceNameList;

        public String getProvinceNameList() {
            return provinceNameList;
        }

        public void setProvinceNameList(String provinceNameList) {
            this.provinceNameList = provinceNameList;
        }

    }
}
