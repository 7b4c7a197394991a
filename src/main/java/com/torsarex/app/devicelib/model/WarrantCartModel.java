/*
 * Holds one warranty-card row with ids, a name and several time fields kept as text, plus two
 * list-screen flags. It implements Serializable, so it can be written with Java serialization.
 */
package com.torsarex.app.devicelib.model;

import java.io.Serializable;

/**
 * 保修单
 */
public class WarrantCartModel  implements Serializable{
    private String id;
    /**
     * Kept apart from id; the two are set separately.
     */
    private String deviceId;

    private String name;
    //入库日期
    private String putinTime;
    /**
     * Like putinTime, createdOn and baoxiuTime, held as text with no parsing here.
     */
    private String putoutTime;
    private String createdOn;
    /**
     * Set separately from jputoutTimeName; nothing here derives one from the other.
     */
    private String jputoutTime;
    /**
     * Starts false; with isShowBox and setShowBox, the bean property is showBox.
     */
    private  boolean isShowBox = false;
    //保修日期
    private String baoxiuTime;
    //选择状态
    private boolean select = false;
    /**
     * Written by setJputoutTimeName, whose parameter is named inOrOutStock.
     */
    private String jputoutTimeName;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getJputoutTime() {
        return jputoutTime;
    }

    public void setJputoutTime(String jputoutTime) {
        this.jputoutTime = jputoutTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPutoutTime() {
        return putoutTime;
    }

    public void setPutoutTime(String putoutTime) {
        this.putoutTime = putoutTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }


    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public String getPutinTime() {
        return putinTime;
    }

    public void setPutinTime(String putinTime) {
        this.putinTime = putinTime;
    }

    public String getBaoxiuTime() {
        return baoxiuTime;
    }

    public void setBaoxiuTime(String baoxiuTime) {
        this.baoxiuTime = baoxiuTime;
    }

    public String getJputoutTimeName() {
        return jputoutTimeName;
    }

    public void setJputoutTimeName(String inOrOutStock) {
        this.jputoutTimeName = inOrOutStock;
    }

    public boolean isShowBox() {
        return isShowBox;
    }

    public void setShowBox(boolean isShowBox) {
        this.isShowBox = isShowBox;

    }

    /**
     * select starts false, so a new row is unselected until setSelect(true) is called.
     */
    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
