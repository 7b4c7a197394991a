/*
 * Collects the filter and paging criteria for a project query: page number and size, status, a
 * date range, one department id or a list of them, contact and cooperation names with their phone
 * lists, and area lists of SetAreaListModule. All scalar values, including page numbers and dates,
 * are kept as Strings and passed through unchanged, and every field starts null. Two accessor
 * pairs share one field: getDepId/setDepId and getLeaderDepId/setLeaderDepId both read and write
 * depId.
 */
package com.galtatec.oa.module;

import java.util.List;

public class SetProjectCountModule {

    private String code;
    /**
     * Backs two accessor pairs, so a value set through setLeaderDepId is returned by getDepId and
     * the reverse. The last setter called wins.
     */
    private String depId;
    /**
     * Paging values are strings with no default and no range check. A null or non-numeric value is
     * passed on as is to whatever reads it.
     */
    private String pageNum;
    private String pageSize;
    private String projectStatus;
    private String dateCode;
    /**
     * Kept apart from depId. Setting one does not clear or change the other, so both may be
     * present at once.
     */
    private List<String> depIds;
    private String cooperationUserName; //合作体
    private List<String> cooperationTelNos; //合作体电话
    private String contactUserName;    //合同主体
    private List<String> telNos;        //合同主体电话
    private String contactUnitName;    //合同主体单位
    private String contactType;    //负责人类别
    private String contactExpertDepartment;    //专家委部门
    private List<SetAreaListModule> provinceList;//省
    private String contactUserDepartment;
    private String contactUserProductline;
    /**
     * startDate and endDate are not parsed or ordered here, so a start later than the end is
     * stored as given.
     */
    private String startDate;
    private String endDate;
    private String lackType;
    private List<SetAreaListModule> contactArea;
    private String projectItem;
    private String isContractReceive;
    private String isExternalPartner;

    public String getIsExternalPartner() {
        return isExternalPartner;
    }

    public void setIsExternalPartner(String isExternalPartner) {
        this.isExternalPartner = isExternalPartner;
    }

    public String getIsContractReceive() {
        return isContractReceive;
    }

    public void setIsContractReceive(String isContractReceive) {
        this.isContractReceive = isContractReceive;
    }

    public String getProjectItem() {
        return projectItem;
    }

    public void setProjectItem(String projectItem) {
        this.projectItem = projectItem;
    }

    public List<SetAreaListModule> getContactArea() {
        return contactArea;
    }

    public void setContactArea(List<SetAreaListModule> contactArea) {
        this.contactArea = contactArea;
    }

    public String getLackType() {
        return lackType;
    }

    public void setLackType(String lackType) {
        this.lackType = lackType;
    }

    public String getContactUserProductline() {
        return contactUserProductline;
    }

    public void setContactUserProductline(String contactUserProductline) {
        this.contactUserProductline = contactUserProductline;
    }

    public String getContactUserDepartment() {
        return contactUserDepartment;
    }

    public void setContactUserDepartment(String contactUserDepartment) {
        this.contactUserDepartment = contactUserDepartment;
    }

    public List<SetAreaListModule> getProvinceList() {
        return provinceList;
    }

    public void setProvinceList(List<SetAreaListModule> provinceList) {
        this.provinceList = provinceList;
    }

    public String getContactExpertDepartment() {
        return contactExpertDepartment;
    }

    public void setContactExpertDepartment(String contactExpertDepartment) {
        this.contactExpertDepartment = contactExpertDepartment;
    }

    public String getDepId() {
        return depId;
    }

    public void setDepId(String depId) {
        this.depId = depId;
    }

    public String getContactType() {
        return contactType;
    }

    public void setContactType(String contactType) {
        this.contactType = contactType;
    }

    public String getContactUnitName() {
        return contactUnitName;
    }

    public void setContactUnitName(String contactUnitName) {
        this.contactUnitName = contactUnitName;
    }

    public List<String> getTelNos() {
        return telNos;
    }

    /**
     * Stores the caller's list directly, so later changes to that list show through getTelNos.
     */
    public void setTelNos(List<String> telNos) {
        this.telNos = telNos;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<String> getDepIds() {
        return depIds;
    }

    public void setDepIds(List<String> depIds) {
        this.depIds = depIds;
    }

    public String getPageNum() {
        return pageNum;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Reads the same depId field as getDepId; there is no separate leader department field.
     */
    public String getLeaderDepId() {
        return depId;
    }

    /**
     * Overwrites depId, the same field setDepId writes, so calling both keeps only the later
     * value. For example, setDepId("a") followed by setLeaderDepId("b") leaves getDepId returning
     * "b".
     */
    public void setLeaderDepId(String depId) {
        this.depId = depId;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getProjectStatus() {
        return projectStatus;
    }

    public void setProjectStatus(String projectStatus) {
        this.projectStatus = projectStatus;
    }

    public String getDateCode() {
        return dateCode;
    }

    public void setDateCode(String dateCode) {
        this.dateCode = dateCode;
    }

    public String getCooperationUserName() {
        return cooperationUserName;
    }

    public String getContactUserName() {
        return contactUserName;
    }

    public void setContactUserName(String contactUserName) {
        this.contactUserName = contactUserName;
    }

    /**
     * Sits after getContactUserName but pairs with getCooperationUserName above; the order of
     * accessors in the class has no effect.
     */
    public void setCooperationUserName(String cooperationUserName) {
        this.cooperationUserName = cooperationUserName;
    }

    public List<String> getCooperationTelNos() {
        return cooperationTelNos;
    }

    public void setCooperationTelNos(List<String> cooperationTelNos) {
        this.cooperationTelNos = cooperationTelNos;
    }
}
