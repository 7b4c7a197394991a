/*
 * Collects a large set of mostly String parameters, two lists and an int type in one Serializable
 * bean, each reachable only through its own getter and setter pair. Every setter stores what it is
 * given as is, and every getter returns the stored reference. Lists handed in therefore stay
 * shared with the caller, and later changes to them show through this object. Unset fields read as
 * null, except type, which reads as 0. Dates and months stay raw strings, and nothing here parses
 * their format or checks that a lower bound comes before an upper one.
 */
package com.torsarex.app.model;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance succeeds only if the runtime list objects and their elements
 * are serializable, since the List interface itself does not guarantee that.
 */
public class OAScriptModule implements Serializable {

    private String id;
    private String name;
    private String title;
    /**
     * This is the only primitive field. It reads 0 both when unset and when explicitly set to 0,
     * so callers cannot tell the two apart from here.
     */
    private int type;
    private String code;
    private String year;
    private String moduleId;
    private String moduleCode;
    private String businessId;
    private String auditStatus;
    private String btnStatus;
    private String extension;
    private String backParams;
    private String callBack;
    private String callBackFuncName;
    private String costCenterId;
    /**
     * The list is null until setDepIds runs, so readers must check it before iterating.
     */
    private List<String> depIds;
    private String depName;
    private String incomeUserId;
    private String incomeUserName;
    /**
     * Kept as text. No comparison with maxDateStr is made here, so an inverted range passes
     * through unchanged.
     */
    private String minDateStr;
    private String maxDateStr;
    private String projectId;
    private String projectItem;
    private String projectStatus;
    private String projectType;
    /**
     * Like minDateStr and maxDateStr, the month bounds are stored as given, with no format or
     * order check.
     */
    private String stMonthStart;
    private String stMonthEnd;
    private String stType;
    /**
     * Raw List with no element type, so the compiler checks nothing about its contents and every
     * reader must cast each element. A wrong cast fails only at run time, with ClassCastException.
     */
    private List expenseItemList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public String getModuleCode() {
        return moduleCode;
    }

    public void setModuleCode(String moduleCode) {
        this.moduleCode = moduleCode;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getBtnStatus() {
        return btnStatus;
    }

    public void setBtnStatus(String btnStatus) {
        this.btnStatus = btnStatus;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getBackParams() {
        return backParams;
    }

    public void setBackParams(String backParams) {
        this.backParams = backParams;
    }

    public String getCallBack() {
        return callBack;
    }

    public void setCallBack(String callBack) {
        this.callBack = callBack;
    }

    public String getCallBackFuncName() {
        return callBackFuncName;
    }

    public void setCallBackFuncName(String callBackFuncName) {
        this.callBackFuncName = callBackFuncName;
    }

    public String getCostCenterId() {
        return costCenterId;
    }

    public void setCostCenterId(String costCenterId) {
        this.costCenterId = costCenterId;
    }

    /**
     * Returns the stored list itself, not a copy, so edits made through it change this object's
     * state.
     */
    public List<String> getDepIds() {
        return depIds;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list appear
     * here too.
     */
    public void setDepIds(List<String> depIds) {
        this.depIds = depIds;
    }

    public String getDepName() {
        return depName;
    }

    public void setDepName(String depName) {
        this.depName = depName;
    }

    public String getIncomeUserId() {
        return incomeUserId;
    }

    public void setIncomeUserId(String incomeUserId) {
        this.incomeUserId = incomeUserId;
    }

    public String getIncomeUserName() {
        return incomeUserName;
    }

    public void setIncomeUserName(String incomeUserName) {
        this.incomeUserName = incomeUserName;
    }

    public String getMinDateStr() {
        return minDateStr;
    }

    public void setMinDateStr(String minDateStr) {
        this.minDateStr = minDateStr;
    }

    public String getMaxDateStr() {
        return maxDateStr;
    }

    public void setMaxDateStr(String maxDateStr) {
        this.maxDateStr = maxDateStr;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getProjectItem() {
        return projectItem;
    }

    public void setProjectItem(String projectItem) {
        this.projectItem = projectItem;
    }

    public String getProjectStatus() {
        return projectStatus;
    }

    public void setProjectStatus(String projectStatus) {
        this.projectStatus = projectStatus;
    }

    public String getProjectType() {
        return projectType;
    }

    public void setProjectType(String projectType) {
        this.projectType = projectType;
    }

    public String getStMonthStart() {
        return stMonthStart;
    }

    public void setStMonthStart(String stMonthStart) {
        this.stMonthStart = stMonthStart;
    }

    public String getStMonthEnd() {
        return stMonthEnd;
    }

    public void setStMonthEnd(String stMonthEnd) {
        this.stMonthEnd = stMonthEnd;
    }

    public String getStType() {
        return stType;
    }

    public void setStType(String stType) {
        this.stType = stType;
    }

    /**
     * Raw-type getter: assigning its result to a typed List compiles with an unchecked warning
     * rather than an error.
     */
    public List getExpenseItemList() {
        return expenseItemList;
    }

    public void setExpenseItemList(List expenseItemList) {
        this.expenseItemList = expenseItemList;
    }
}
