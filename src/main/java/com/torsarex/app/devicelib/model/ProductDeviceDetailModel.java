/*
 * Holds the full detail of one device as a flat set of fields, with no nested types or logic. Most
 * fields are strings stored and returned as given, while id and deviceId are ints that read 0
 * until set. Several states come in pairs of a code and a display name, such as deviceStatus with
 * deviceStatusName, problemStatus with problemStatusName and serviceStatus with serviceStatusName,
 * and nothing here keeps a pair in step. Ids of related records, such as brandId and
 * productLineId, sit beside their names in the same way.
 */
package com.torsarex.app.devicelib.model;

import com.torsarex.app.frameworklib.model.BaseModel;
import java.util.List;
import java.util.ArrayList;

public class ProductDeviceDetailModel extends BaseModel {
    private String address;
    /**
     * Like the other time fields, kept as a string with no date parsing or checks, so comparing
     * two times needs parsing by the caller.
     */
    private String baofeiTime;
    private String baoxiuTime;
    private String brandId;
    private String brandName;
    /**
     * A single string, unlike the image lists in ListByRepairCartIdModel and DeviceListImageModel.
     */
    private String detailImg;
    private String deviceStatusName;
    /**
     * The code half of a pair with deviceStatusName; setting one does not update the other.
     */
    private String deviceStatus;
    /**
     * An int here, while most other ids in this package are strings, so matching it against them
     * needs a conversion; it reads 0 when unset.
     */
    private int id;
    private String introduce;
    /**
     * A field separate from putoutTime; nothing here relates the two.
     */
    private String jputoutTime;
    private String memo;
    private String model;
    private String name;
    private String problemStatusName;
    /**
     * The code half of a pair with problemStatusName; setting one does not update the other.
     */
    private String problemStatus;
    private String productLineId;
    private String productLineName;
    private String putinTime;
    private String putoutTime;
    private String serviceStatusName;
    /**
     * The code half of a pair with serviceStatusName; setting one does not update the other.
     */
    private String serviceStatus;
    /**
     * thirdDept, thirdName and thirdTel form a group of three strings, each set on its own and
     * none checked for form.
     */
    private String thirdDept;
    private String thirdName;
    private String thirdTel;
    private String upUserId;
    private String userEmail;
    /**
     * userId, upUserId and hygUserid are three separate strings; nothing here links them or checks
     * that they refer to the same user.
     */
    private String userId;
    private String userName;
    /**
     * Stored as text, so leading zeros or a plus sign are kept as given.
     */
    private String userPhone;
    /**
     * A second int id beside id; the two are set separately and may differ.
     */
    private int deviceId;
    private String hygUserid;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBaofeiTime() {
        return baofeiTime;
    }

    public void setBaofeiTime(String baofeiTime) {
        this.baofeiTime = baofeiTime;
    }

    public String getBaoxiuTime() {
        return baoxiuTime;
    }

    public void setBaoxiuTime(String baoxiuTime) {
        this.baoxiuTime = baoxiuTime;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getDetailImg() {
        return detailImg;
    }

    public void setDetailImg(String detailImg) {
        this.detailImg = detailImg;
    }

    public String getDeviceStatusName() {
        return deviceStatusName;
    }

    public void setDeviceStatusName(String deviceStatusName) {
        this.deviceStatusName = deviceStatusName;
    }

    public String getDeviceStatus() {
        return deviceStatus;
    }

    public void setDeviceStatus(String deviceStatus) {
        this.deviceStatus = deviceStatus;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getJputoutTime() {
        return jputoutTime;
    }

    public void setJputoutTime(String jputoutTime) {
        this.jputoutTime = jputoutTime;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProblemStatusName() {
        return problemStatusName;
    }

    public void setProblemStatusName(String problemStatusName) {
        this.problemStatusName = problemStatusName;
    }

    public String getProblemStatus() {
        return problemStatus;
    }

    public void setProblemStatus(String problemStatus) {
        this.problemStatus = problemStatus;
    }

    public String getProductLineId() {
        return productLineId;
    }

    public void setProductLineId(String productLineId) {
        this.productLineId = productLineId;
    }

    public String getProductLineName() {
        return productLineName;
    }

    public void setProductLineName(String productLineName) {
        this.productLineName = productLineName;
    }

    public String getPutinTime() {
        return putinTime;
    }

    public void setPutinTime(String putinTime) {
        this.putinTime = putinTime;
    }

    public String getPutoutTime() {
        return putoutTime;
    }

    public void setPutoutTime(String putoutTime) {
        this.putoutTime = putoutTime;
    }

    public String getServiceStatusName() {
        return serviceStatusName;
    }

    public void setServiceStatusName(String serviceStatusName) {
        this.serviceStatusName = serviceStatusName;
    }

    public String getServiceStatus() {
        return serviceStatus;
    }

    public void setServiceStatus(String serviceStatus) {
        this.serviceStatus = serviceStatus;
    }

    public String getThirdDept() {
        return thirdDept;
    }

    public void setThirdDept(String thirdDept) {
        this.thirdDept = thirdDept;
    }

    public String getThirdName() {
        return thirdName;
    }

    public void setThirdName(String thirdName) {
        this.thirdName = thirdName;
    }

    public String getThirdTel() {
        return thirdTel;
    }

    public void setThirdTel(String thirdTel) {
        this.thirdTel = thirdTel;
    }

    public String getUpUserId() {
        return upUserId;
    }

    public void setUpUserId(String upUserId) {
        this.upUserId = upUserId;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public int getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    public String getHygUserid() {
        return hygUserid;
    }

    public void setHygUserid(String hygUserid) {
        this.hygUserid = hygUserid;
    }

}
