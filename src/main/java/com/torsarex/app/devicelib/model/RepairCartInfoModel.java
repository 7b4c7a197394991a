/*
 * Holds the details of one repair order as fields filled by setters and read by getters. Status,
 * fault phenomenon, fault cause, repair type and follow-up method are each kept as an id plus a
 * display name; next to them sit the fee amounts, contact data, two image lists and the list of
 * parts used. Only getFaultImg does more than return its field: it swaps a null list for an empty
 * one. Every amount is text, and no total is computed here.
 */
package com.torsarex.app.devicelib.model;

import com.torsarex.app.frameworklib.model.BaseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 维修单详情
 */
public class RepairCartInfoModel extends BaseModel {
    /**
     * Stored as given; nothing here sums partFee, hourFee, otherFee and trafficFee into it, so it
     * can disagree with them.
     */
    private String repairTotalAmount;
    /**
     * Paired with repairStatusName; the two are set separately, and nothing here checks that they
     * match, which also holds for the other id/name pairs.
     */
    private String repairStatusId;
    //故障现象 
    private String faultPhenomenonId;
    //维修类型 
    private String repairTypeId;
    //跟进方式 
    private String repairMethodId;
    //故障原因 
    private String faultCauseId;
    //图片
    private List<String> image;
    //故障图片
    private List<String> faultImg;
    //跟进方式 
    private String repairMethodName;
    //维修类型 
    private String repairTypeName;
    //其他费用
    private String otherFee;
    private String memo;
    //工程师name 
    private String engineer;
    //日期
    private String createdOn;
    //故障原因
    private String faultCauseName;
    //维修配件列表 
    private List<ListByRepairCartIdModel.RepairPartsModel> repairPartsList;
    //配件费
    private String partFee;
    //单据编号
    private String number;
    //联系人手机
    private String phone;
    //维修状态
    private String repairStatusName;
    //人工费
    private String hourFee;
    //故障现象 
    private String faultPhenomenonName;
    //单位联系人
    private String name;
    //单位名称
    private String company;

    /**
     * The order id is text, unlike the int id of ProductDeviceSimpleDetailBeanModel.
     */
    private String id;
    /**
     * Another fee kept as text, like otherFee, partFee and hourFee.
     */
    private String trafficFee;

    public String getRepairTotalAmount() {
        return repairTotalAmount;
    }

    public void setRepairTotalAmount(String repairTotalAmount) {
        this.repairTotalAmount = repairTotalAmount;
    }

    public String getRepairStatusId() {
        return repairStatusId;
    }

    public void setRepairStatusId(String repairStatusId) {
        this.repairStatusId = repairStatusId;
    }

    public String getFaultPhenomenonId() {
        return faultPhenomenonId;
    }

    public void setFaultPhenomenonId(String faultPhenomenonId) {
        this.faultPhenomenonId = faultPhenomenonId;
    }

    public String getRepairTypeId() {
        return repairTypeId;
    }

    public void setRepairTypeId(String repairTypeId) {
        this.repairTypeId = repairTypeId;
    }

    public String getRepairMethodId() {
        return repairMethodId;
    }

    public void setRepairMethodId(String repairMethodId) {
        this.repairMethodId = repairMethodId;
    }

    public String getFaultCauseId() {
        return faultCauseId;
    }

    public void setFaultCauseId(String faultCauseId) {
        this.faultCauseId = faultCauseId;
    }

    /**
     * Returns null when no image list was set, unlike getFaultImg.
     */
    public List<String> getImage() {
        return image;
    }

    public void setImage(List<String> image) {
        this.image = image;
    }

    /**
     * Never returns null: when faultImg is null it returns a new empty ArrayList on each call.
     */
    public List<String> getFaultImg() {
        if (faultImg == null) {
            // That empty list is not stored, so anything added to it is lost: after
            // setFaultImg(null), getFaultImg().add("a") still leaves getFaultImg().size() at 0.
            // Call setFaultImg to keep images.
            return new ArrayList<>();
        }
        // A list that was set is returned itself, so changes made through it change the model.
        return faultImg;
    }

    /**
     * Passing null is allowed and makes getFaultImg fall back to a new empty list.
     */
    public void setFaultImg(List<String> faultImg) {
        this.faultImg = faultImg;
    }

    public String getRepairMethodName() {
        return repairMethodName;
    }

    public void setRepairMethodName(String repairMethodName) {
        this.repairMethodName = repairMethodName;
    }

    public String getRepairTypeName() {
        return repairTypeName;
    }

    public void setRepairTypeName(String repairTypeName) {
        this.repairTypeName = repairTypeName;
    }

    public String getOtherFee() {
        return otherFee;
    }

    public void setOtherFee(String otherFee) {
        this.otherFee = otherFee;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getEngineer() {
        return engineer;
    }

    public void setEngineer(String engineer) {
        this.engineer = engineer;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public String getFaultCauseName() {
        return faultCauseName;
    }

    public void setFaultCauseName(String faultCauseName) {
        this.faultCauseName = faultCauseName;
    }

    /**
     * May return null; items use the parts model nested in ListByRepairCartIdModel.
     */
    public List<ListByRepairCartIdModel.RepairPartsModel> getRepairPartsList() {
        return repairPartsList;
    }

    /**
     * Stores the given list itself, so later changes by the caller show through this model.
     */
    public void setRepairPartsList(List<ListByRepairCartIdModel.RepairPartsModel> repairPartsList) {
        this.repairPartsList = repairPartsList;
    }

    /**
     * Returned as stored text; any arithmetic needs parsing outside this class.
     */
    public String getPartFee() {
        return partFee;
    }

    public void setPartFee(String partFee) {
        this.partFee = partFee;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRepairStatusName() {
        return repairStatusName;
    }

    public void setRepairStatusName(String repairStatusName) {
        this.repairStatusName = repairStatusName;
    }

    public String getHourFee() {
        return hourFee;
    }

    public void setHourFee(String hourFee) {
        this.hourFee = hourFee;
    }

    public String getFaultPhenomenonName() {
        return faultPhenomenonName;
    }

    public void setFaultPhenomenonName(String faultPhenomenonName) {
        this.faultPhenomenonName = faultPhenomenonName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTrafficFee() {
        return trafficFee;
    }

    public void setTrafficFee(String trafficFee) {
        this.trafficFee = trafficFee;
    }
}
