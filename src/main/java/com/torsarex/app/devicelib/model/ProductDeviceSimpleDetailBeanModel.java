/*
 * Holds one item of a product/device list as plain fields with getters and setters, plus two
 * list-screen flags: whether the item is selected and whether its upload succeeded. Status values
 * are kept as text, and nothing here parses or checks them.
 */
package com.torsarex.app.devicelib.model;

/**
 * 产品列表Item
 */
public class ProductDeviceSimpleDetailBeanModel {

    private int id;
    private String name;

    private String introduce;

    //运行状态
    private String deviceStatus;
    //故障状态
    private String problemStatus;
    //是否寄库
    private String jputoutTime;
    //保修状态
    private String serviceStatus;
    /**
     * Plain status text, set and read apart from deviceStatus, problemStatus and serviceStatus;
     * nothing here links them.
     */
    private String status;
    /**
     * Starts false, so a new item is unselected until setSelected(true) is called.
     */
    private boolean isSelected = false;

    /**
     * Starts true, so an item counts as uploaded unless setUploadSuccess(false) is called.
     */
    private boolean isUploadSuccess =true;
    //图片
    private String detailImg;


    /**
     * Named as a boolean bean getter, so with setUploadSuccess the bean property is uploadSuccess,
     * not isUploadSuccess; isSelected and setSelected work the same way for selected.
     */
    public boolean isUploadSuccess() {
        return isUploadSuccess;
    }

    public void setUploadSuccess(boolean uploadSuccess) {
        isUploadSuccess = uploadSuccess;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getDeviceStatus() {
        return deviceStatus;
    }

    public void setDeviceStatus(String deviceStatus) {
        this.deviceStatus = deviceStatus;
    }

    public String getProblemStatus() {
        return problemStatus;
    }

    public void setProblemStatus(String problemStatus) {
        this.problemStatus = problemStatus;
    }

    public String getJputoutTime() {
        return jputoutTime;
    }

    public void setJputoutTime(String jputoutTime) {
        this.jputoutTime = jputoutTime;
    }

    public String getServiceStatus() {
        return serviceStatus;
    }

    public void setServiceStatus(String serviceStatus) {
        this.serviceStatus = serviceStatus;
    }

    public String getDetailImg() {
        return detailImg;
    }

    public void setDetailImg(String detailImg) {
        this.detailImg = detailImg;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

}
