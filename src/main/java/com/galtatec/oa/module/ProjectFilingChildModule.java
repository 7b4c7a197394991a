/*
 * Carries a paged project-filing listing on one object. Filter values go in: department, date
 * code, status, and the partner and contract flags. A page of ProjectFilingChild2Module rows comes
 * back with its counters. Every member is a plain field with a matching getter and setter, with no
 * checks and no links between fields.
 */
package com.galtatec.oa.module;

import java.util.List;

public class ProjectFilingChildModule {
    /**
     * Public and also exposed through getChooseCode/setChooseCode, so code may write it directly
     * and skip the setter; both paths reach the same field.
     */
    public String chooseCode;
    private String dateCode;
    private String depId;
    /**
     * Held beside the single depId; nothing here keeps the two consistent, so a caller may set
     * either, both or neither.
     */
    private List<String> depIds;
    private String isContractReceive;
    private String isExternalPartner;
    /**
     * Null until setList is called; getList returns this same reference, so adding to it changes
     * this object's rows.
     */
    private List<ProjectFilingChild2Module> list;
    /**
     * The paging counters are ints that start at 0 and are never derived from one another: setting
     * total to 25 with pageSize 10 leaves pages at 0 until setPages is called.
     */
    private int pageCount;
    private int pageNum;
    private int pageSize;
    private int pages;
    private String projectItem;
    private String projectStatus;
    private int statistics;
    private int total;

    public String getIsExternalPartner() {
        return this.isExternalPartner;
    }

    public void setIsExternalPartner(String isExternalPartner) {
        this.isExternalPartner = isExternalPartner;
    }

    public String getIsContractReceive() {
        return this.isContractReceive;
    }

    public void setIsContractReceive(String isContractReceive) {
        this.isContractReceive = isContractReceive;
    }

    public String getProjectItem() {
        return this.projectItem;
    }

    public void setProjectItem(String projectItem) {
        this.projectItem = projectItem;
    }

    public String getDateCode() {
        return this.dateCode;
    }

    public void setDateCode(String dateCode) {
        this.dateCode = dateCode;
    }

    public String getDepId() {
        return this.depId;
    }

    public void setDepId(String depId) {
        this.depId = depId;
    }

    public int getStatistics() {
        return this.statistics;
    }

    public void setStatistics(int statistics) {
        this.statistics = statistics;
    }

    public int getPageCount() {
        return this.pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public String getProjectStatus() {
        return this.projectStatus;
    }

    public void setProjectStatus(String projectStatus) {
        this.projectStatus = projectStatus;
    }

    public String getChooseCode() {
        return this.chooseCode;
    }

    public void setChooseCode(String chooseCode) {
        this.chooseCode = chooseCode;
    }

    public List<String> getDepIds() {
        return this.depIds;
    }

    public void setDepIds(List<String> depIds) {
        this.depIds = depIds;
    }

    public int getPageNum() {
        return this.pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return this.pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPages() {
        return this.pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public int getTotal() {
        return this.total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ProjectFilingChild2Module> getList() {
        return this.list;
    }

    public void setList(List<ProjectFilingChild2Module> list) {
        this.list = list;
    }
}
