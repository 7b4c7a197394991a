/*
 * Serves two roles with one set of fields: a user record read through getters (id, name,
 * department, cost centre, note) and a query filled through setters (paging, project status, date
 * code and range, project item, code). Only depIds has both a getter and a setter, so a value set
 * for a query cannot be read back here, and the user fields can only be filled from outside. Dates
 * and paging are plain strings, with no format checks.
 */
package com.galtatec.oa.module;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * OA 用户（部门、成本中心）；也作统计查询的请求体
 */
public class ResultUserOaNum implements Serializable {
    private String id;
    //姓名
    private String fullName;
    //部门 id
    private String depId;
    //部门名称
    private String depName;
    /**
     * Differs from the single depId because it lets a query name several departments.
     */
    private List<String> depIds = new ArrayList<>();
    //成本中心
    private String costCenterId;
    private String note;
    private String pageNum;
    private String pageSize;
    //项目状态
    private String projectStatus;
    private String dateCode;
    private String startDate;
    private String endDate;
    private String projectItem;
    private String code;

    public String getId() {
        return id;
    }

    public String getFullName() {
        return fullName;
    }

    public String getDepId() {
        return depId;
    }

    public String getDepName() {
        return depName;
    }

    public List<String> getDepIds() {
        return depIds;
    }

    public void setDepIds(List<String> depIds) {
        this.depIds = depIds;
    }

    public String getCostCenterId() {
        return costCenterId;
    }

    public String getNote() {
        return note;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public void setProjectStatus(String projectStatus) {
        this.projectStatus = projectStatus;
    }

    public void setDateCode(String dateCode) {
        this.dateCode = dateCode;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setProjectItem(String projectItem) {
        this.projectItem = projectItem;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
