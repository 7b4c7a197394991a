/*
 * Holds one repair order as a plain serializable bean: the hospital's location and contact, the
 * reporting and repairing companies, the assigned engineer, the product line, the fault text and
 * attached media, plus counters and flags. Most fields are public and also have a getter and
 * setter that only read or assign, so writing through either path has the same effect, and nothing
 * is validated, derived or kept in step between fields. Fields given "" here read as an empty
 * string until set, while every other reference field starts as null and the int, long and boolean
 * fields start at 0 or false. Lists and the OrderFileBo are stored and returned by reference.
 */
package com.torsarex.app.hyg_equipment.module;

import com.torsarex.app.hyg_equipment.net.bean.OrderFileBo;

import java.io.Serializable;
import java.util.List;

/**
 * With no serialVersionUID declared, Java derives one from the class's members, so adding,
 * removing or retyping a member changes it and instances serialized earlier fail to read back with
 * InvalidClassException. Serialization also walks every non-transient field, so each object placed
 * in the lists and in orderFileBo must itself be Serializable, or writing this object throws
 * NotSerializableException.
 */
public class EquipmentCompanyAndProductModule implements Serializable {
    /**
     * Reads 0 when never set, and nothing links it to audioUrl, so an order without audio and one
     * whose length was sent as 0 look the same.
     */
    public int    audioTimeLength;//语音时长
    public String audioUrl;///订单语音
    public String baoxiuCompanyId;//报修公司id
    /**
     * The "" start value lets callers show or concatenate the name without a null check, but
     * setBaoxiuCompanyName(null) or a direct field write can still put null back; the same holds
     * for every field initialized to "" below.
     */
    public String baoxiuCompanyName="";////报修公司名称
    public boolean    brandEngineer;///工程师公司品牌认证
    public String budgetId;//预算id
    public String budgetName="";//预算名称
    public String createdOn;///创建时间
    /**
     * Kept as text rather than a boolean, so callers must compare its string value, and it is null
     * until assigned.
     */
    public String deleted;///是否删除
    /**
     * The list is stored as given; later changes made through the caller's reference show up here
     * too.
     */
    public List<DetailListModule> detailList;///管理人员模型===报修公司联系人
    public boolean    enableEngineer;///是否能接工程订单
    public String faultDesc="";//故障描述
    /**
     * Defaults to 0, so an order whose guarantee status was never set cannot be told apart from
     * one whose status arrived as 0.
     */
    public int    guaranteeStatus;//是否保内
    public String hospitalAddress="";//医院地址
    /**
     * The code and the name of the city are separate fields; setting one leaves the other
     * unchanged, and the same applies to the province code and name.
     */
    public String hospitalCityCode;//医院城市code
    public String hospitalCityName;///医院市
    public String hospitalDepartment;///医院科室
    public String hospitalDeptId;///医院科室id
    public String hospitalDeptName;//医院科室名称
    /**
     * Latitude and longitude are kept as strings and default to null; a caller needing numbers
     * must parse them, e.g. Double.parseDouble("31.2") gives 31.2, while null throws
     * NullPointerException and "" throws NumberFormatException.
     */
    public String hospitalLatitude;///医院纬度
    public String hospitalLongitude;///医院经度
    public String hospitalName;///医院名称
    /**
     * A boxed Integer that is null until set, so unboxing it into an int before a value arrives
     * throws NullPointerException.
     */
    private Integer hospitalOrderFlag;
    public String hospitalProvinceCode;///医院省code
    public String hospitalProvinceName;///医院省名称
    public String id;///订单id
    /**
     * imageList and imageUrls are independent: nothing here splits the comma-joined string into
     * the list or joins the list back, so after setImageUrls("a.jpg,b.jpg") imageList is still
     * whatever it was before.
     */
    public List<String> imageList;///订单图片
    public String imageUrls="";///订单图片(,)
    public String linkUserName;///医院联系人姓名
    public String linkUserPhone;///医院电话
    /**
     * Private, so it is reached only through getOrderFileBo and setOrderFileBo; it is null until
     * set.
     */
    private OrderFileBo orderFileBo;
    public String orderNo;///订单号
    /**
     * An int that reads 0 before any value is assigned.
     */
    public int    orderStatus;///订单状态
    public String productLineId;///产品线id
    public String productLineName;///产品线名称
    /**
     * Has the same element type as result below, but the two lists are separate fields and neither
     * is filled from the other.
     */
    public List<EquipmentProductLineListModule> productLineList;
    public String productModel;///产品线型号
    public List<EquipmentProvinceListModule> provinceResponseList;///省
    /**
     * No code here derives publishTimeOut from this length; both are set independently, so a
     * caller may find a long length with the flag still false.
     */
    public long publishTimeLength;//发布订单时间长度
    public boolean    publishTimeOut;///发布订单时间是否超时
    public String publishUserId;///报修用户id
    public String publishUserName;///报修用户名称
    public String publishUserPhone;
    public List<String> recordList;///保修预算录音列表
    public String repairCompanyId;///维修公司id
    public String repairCompanyName="";///维修公司名称
    public String repairUserId;///工程师id
    public String repairUserImageUrl="";//工程师头像
    /**
     * Separate from productLineList although the element type matches.
     */
    public List<EquipmentProductLineListModule> result;
    public String repairUserName="";///工程师名字
    /**
     * Counts and ratings such as this one and the star flag are held as strings starting at "", so
     * Integer.parseInt on an unset value throws NumberFormatException; callers must handle the
     * empty case.
     */
    public String repairUserOrderNum="";///工程师接单数
    public String repairUserTelNo="";//电话
    public String repairUserSatisfaction="";///工程师满意度
    public String starFlag="";//星级
    public boolean    topStatus;///是否置顶
    public String videoUrl="";///视频
    public String type;///订单类型
    public String updatedOn;///更新时间
    /**
     * Only stored and returned; nothing in this class compares or increments it, so it stays
     * whatever was last assigned.
     */
    public String versionOptimizedLock;///乐观锁
    /**
     * The fields from here on are private, so they can be read or written only through their
     * accessors, and each starts as "" or 0 rather than null.
     */
    private String value = "";
    private String tel = "";
    /**
     * This count and the two below are strings starting at "", not numbers.
     */
    private String companyNum = "";//公司订单数
    private String receivingNum = "";//接单数量
    private String orderNum = "";//订单数量
    /**
     * The boxed default of 0 avoids a null on first read, but setAuthFlag(null) is accepted and
     * later unboxing would then throw NullPointerException; leaderFlag behaves the same.
     */
    private Integer authFlag = 0;//是否开通免费派单服务 0-否； 1-是；
    private Integer leaderFlag = 0;//是否管理员 0-否； 1-是；
    private String transferId = "";
    private String engineerId = "";
    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    /**
     * Returns "" when nothing was set, unlike the getCompanyNum of
     * HospitalHomeManufacturerListModule, which substitutes "0" for an empty value.
     */
    public String getCompanyNum() {
        return companyNum;
    }

    public void setCompanyNum(String companyNum) {
        this.companyNum = companyNum;
    }

    public String getReceivingNum() {
        return receivingNum;
    }

    public void setReceivingNum(String receivingNum) {
        this.receivingNum = receivingNum;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    /**
     * May return null, since this field has no initializer.
     */
    public Integer getHospitalOrderFlag() {
        return hospitalOrderFlag;
    }

    public void setHospitalOrderFlag(Integer hospitalOrderFlag) {
        this.hospitalOrderFlag = hospitalOrderFlag;
    }

    public Integer getAuthFlag() {
        return authFlag;
    }

    /**
     * Stores any Integer without a range check, so a value such as 2, outside the documented 0 and
     * 1, is kept as is.
     */
    public void setAuthFlag(Integer authFlag) {
        this.authFlag = authFlag;
    }

    public Integer getLeaderFlag() {
        return leaderFlag;
    }

    public void setLeaderFlag(Integer leaderFlag) {
        this.leaderFlag = leaderFlag;
    }

    public OrderFileBo getOrderFileBo() {
        return orderFileBo;
    }

    public void setOrderFileBo(OrderFileBo orderFileBo) {
        this.orderFileBo = orderFileBo;
    }

    /**
     * Returns the stored list itself, so adding to or removing from the result changes this
     * object's list.
     */
    public List<EquipmentProductLineListModule> getResult() {
        return result;
    }

    public void setResult(List<EquipmentProductLineListModule> result) {
        this.result = result;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * Returns "" rather than null until setEngineerId is called, like getTransferId.
     */
    public String getEngineerId() {
        return engineerId;
    }

    public void setEngineerId(String engineerId) {
        this.engineerId = engineerId;
    }

    public String getTransferId() {
        return transferId;
    }

    public void setTransferId(String transferId) {
        this.transferId = transferId;
    }

    /**
     * Returns the same list reference held in detailList, or null if none was set.
     */
    public List<DetailListModule> getDetailList() {
        return detailList;
    }

    public void setDetailList(List<DetailListModule> detailList) {
        this.detailList = detailList;
    }

    public int getAudioTimeLength() {
        return audioTimeLength;
    }

    public void setAudioTimeLength(int audioTimeLength) {
        this.audioTimeLength = audioTimeLength;
    }

    public String getHospitalDeptName() {
        return hospitalDeptName;
    }

    public void setHospitalDeptName(String hospitalDeptName) {
        this.hospitalDeptName = hospitalDeptName;
    }

    public String getHospitalDeptId() {
        return hospitalDeptId;
    }

    public void setHospitalDeptId(String hospitalDeptId) {
        this.hospitalDeptId = hospitalDeptId;
    }

    public boolean isEnableEngineer() {
        return enableEngineer;
    }

    public void setEnableEngineer(boolean enableEngineer) {
        this.enableEngineer = enableEngineer;
    }

    public boolean isTopStatus() {
        return topStatus;
    }

    public void setTopStatus(boolean topStatus) {
        this.topStatus = topStatus;
    }

    public String getRepairUserImageUrl() {
        return repairUserImageUrl;
    }

    public void setRepairUserImageUrl(String repairUserImageUrl) {
        this.repairUserImageUrl = repairUserImageUrl;
    }

    public String getRepairUserTelNo() {
        return repairUserTelNo;
    }

    public void setRepairUserTelNo(String repairUserTelNo) {
        this.repairUserTelNo = repairUserTelNo;
    }

    public boolean isBrandEngineer() {
        return brandEngineer;
    }

    public void setBrandEngineer(boolean brandEngineer) {
        this.brandEngineer = brandEngineer;
    }

    public boolean isPublishTimeOut() {
        return publishTimeOut;
    }

    public void setPublishTimeOut(boolean publishTimeOut) {
        this.publishTimeOut = publishTimeOut;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public String getBaoxiuCompanyId() {
        return baoxiuCompanyId;
    }

    public void setBaoxiuCompanyId(String baoxiuCompanyId) {
        this.baoxiuCompanyId = baoxiuCompanyId;
    }

    public String getBudgetId() {
        return budgetId;
    }

    public void setBudgetId(String budgetId) {
        this.budgetId = budgetId;
    }

    public String getBudgetName() {
        return budgetName;
    }

    public void setBudgetName(String budgetName) {
        this.budgetName = budgetName;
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

    public String getFaultDesc() {
        return faultDesc;
    }

    public void setFaultDesc(String faultDesc) {
        this.faultDesc = faultDesc;
    }

    public int getGuaranteeStatus() {
        return guaranteeStatus;
    }

    public void setGuaranteeStatus(int guaranteeStatus) {
        this.guaranteeStatus = guaranteeStatus;
    }

    public String getHospitalAddress() {
        return hospitalAddress;
    }

    public void setHospitalAddress(String hospitalAddress) {
        this.hospitalAddress = hospitalAddress;
    }

    public String getHospitalCityCode() {
        return hospitalCityCode;
    }

    public void setHospitalCityCode(String hospitalCityCode) {
        this.hospitalCityCode = hospitalCityCode;
    }

    public String getHospitalCityName() {
        return hospitalCityName;
    }

    public void setHospitalCityName(String hospitalCityName) {
        this.hospitalCityName = hospitalCityName;
    }

    public String getHospitalDepartment() {
        return hospitalDepartment;
    }

    public void setHospitalDepartment(String hospitalDepartment) {
        this.hospitalDepartment = hospitalDepartment;
    }

    public String getHospitalLatitude() {
        return hospitalLatitude;
    }

    public void setHospitalLatitude(String hospitalLatitude) {
        this.hospitalLatitude = hospitalLatitude;
    }

    public String getHospitalLongitude() {
        return hospitalLongitude;
    }

    public void setHospitalLongitude(String hospitalLongitude) {
        this.hospitalLongitude = hospitalLongitude;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public String getHospitalProvinceCode() {
        return hospitalProvinceCode;
    }

    public void setHospitalProvinceCode(String hospitalProvinceCode) {
        this.hospitalProvinceCode = hospitalProvinceCode;
    }

    public String getHospitalProvinceName() {
        return hospitalProvinceName;
    }

    public void setHospitalProvinceName(String hospitalProvinceName) {
        this.hospitalProvinceName = hospitalProvinceName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns the list itself, null until set; imageUrls is not consulted.
     */
    public List<String> getImageList() {
        return imageList;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

    /**
     * Returns the comma-joined string exactly as stored, "" if never set; it is not rebuilt from
     * imageList.
     */
    public String getImageUrls() {
        return imageUrls;
    }

    public void setImageUrls(String imageUrls) {
        this.imageUrls = imageUrls;
    }

    public String getLinkUserName() {
        return linkUserName;
    }

    public void setLinkUserName(String linkUserName) {
        this.linkUserName = linkUserName;
    }

    public String getLinkUserPhone() {
        return linkUserPhone;
    }

    public void setLinkUserPhone(String linkUserPhone) {
        this.linkUserPhone = linkUserPhone;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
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

    public String getProductModel() {
        return productModel;
    }

    public void setProductModel(String productModel) {
        this.productModel = productModel;
    }

    public List<EquipmentProvinceListModule> getProvinceResponseList() {
        return provinceResponseList;
    }

    public void setProvinceResponseList(List<EquipmentProvinceListModule> provinceResponseList) {
        this.provinceResponseList = provinceResponseList;
    }

    /**
     * Returns the long as stored, 0 if never set; no clock is read here.
     */
    public long getPublishTimeLength() {
        return publishTimeLength;
    }

    public void setPublishTimeLength(long publishTimeLength) {
        this.publishTimeLength = publishTimeLength;
    }

    public String getPublishUserId() {
        return publishUserId;
    }

    public void setPublishUserId(String publishUserId) {
        this.publishUserId = publishUserId;
    }

    public String getPublishUserName() {
        return publishUserName;
    }

    public void setPublishUserName(String publishUserName) {
        this.publishUserName = publishUserName;
    }

    public String getPublishUserPhone() {
        return publishUserPhone;
    }

    public void setPublishUserPhone(String publishUserPhone) {
        this.publishUserPhone = publishUserPhone;
    }

    public List<String> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<String> recordList) {
        this.recordList = recordList;
    }

    public String getRepairCompanyId() {
        return repairCompanyId;
    }

    public void setRepairCompanyId(String repairCompanyId) {
        this.repairCompanyId = repairCompanyId;
    }

    public String getRepairCompanyName() {
        return repairCompanyName;
    }

    public void setRepairCompanyName(String repairCompanyName) {
        this.repairCompanyName = repairCompanyName;
    }

    public String getRepairUserId() {
        return repairUserId;
    }

    public void setRepairUserId(String repairUserId) {
        this.repairUserId = repairUserId;
    }

    public String getRepairUserName() {
        return repairUserName;
    }

    public void setRepairUserName(String repairUserName) {
        this.repairUserName = repairUserName;
    }

    public String getRepairUserOrderNum() {
        return repairUserOrderNum;
    }

    public void setRepairUserOrderNum(String repairUserOrderNum) {
        this.repairUserOrderNum = repairUserOrderNum;
    }

    public String getRepairUserSatisfaction() {
        return repairUserSatisfaction;
    }

    public void setRepairUserSatisfaction(String repairUserSatisfaction) {
        this.repairUserSatisfaction = repairUserSatisfaction;
    }

    public String getStarFlag() {
        return starFlag;
    }

    public void setStarFlag(String starFlag) {
        this.starFlag = starFlag;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUpdatedOn() {
        return updatedOn;
    }

    public void setUpdatedOn(String updatedOn) {
        this.updatedOn = updatedOn;
    }

    /**
     * Returns the last assigned value, null if none.
     */
    public String getVersionOptimizedLock() {
        return versionOptimizedLock;
    }

    public void setVersionOptimizedLock(String versionOptimizedLock) {
        this.versionOptimizedLock = versionOptimizedLock;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * Returns "" until set, or null if null was later assigned.
     */
    public String getBaoxiuCompanyName() {
        return baoxiuCompanyName;
    }

    public void setBaoxiuCompanyName(String baoxiuCompanyName) {
        this.baoxiuCompanyName = baoxiuCompanyName;
    }

    /**
     * Returns the stored list, null until set, independent of getResult.
     */
    public List<EquipmentProductLineListModule> getProductLineList() {
        return productLineList;
    }

    public void setProductLineList(List<EquipmentProductLineListModule> productLineList) {
        this.productLineList = productLineList;
    }
}
