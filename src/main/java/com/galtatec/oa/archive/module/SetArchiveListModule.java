/*
 * Carries the filter and paging fields for an archive list query. These cover names, department
 * ids and code, lack and title types, product line, level, department, post, title, page number
 * and page size. Every field is a plain value with get/set accessors and no checks, so blank, null
 * and out-of-range values pass through unchanged.
 */
package com.galtatec.oa.archive.module;

import java.util.List;

public class SetArchiveListModule {


    /**
     * archiveName :
     * archiveUserName :
     * depIds : []
     * depId : 7308
     * lackType :
     * titleType :
     * archiveProductline :
     * archivePosition :
     * depCode : 7309
     * archiveDepartment : 1
     * archiveExpertPost :
     * archiveExpertTitle :
     * pageNum : 1
     * pageSize : 8
     */

    private String archiveName;
    private String archiveUserName;
    /**
     * A single department id kept beside the depIds list; the class does not merge or reconcile
     * the two.
     */
    private String depId;
    private String lackType;
    private String titleType;
    private String archiveProductline;
    private String archivePosition;
    /**
     * A code held apart from depId; the sample above shows different values for the two.
     */
    private String depCode;
    private String archiveDepartment;
    private String archiveExpertPost;
    private String archiveExpertTitle;
    /**
     * int defaults to 0 when never set, while the sample above uses pageNum 1 and pageSize 8. A
     * request built without calling these setters therefore carries 0 for both.
     */
    private int pageNum;
    private int pageSize;
    /**
     * Null until setDepIds is called, not an empty list; the getter returns the stored reference.
     */
    private List<String> depIds;

    public String getDepId() {
        return depId;
    }

    public void setDepId(String depId) {
        this.depId = depId;
    }

    public String getArchiveName() {
        return archiveName;
    }

    public void setArchiveName(String archiveName) {
        this.archiveName = archiveName;
    }

    public String getArchiveUserName() {
        return archiveUserName;
    }

    public void setArchiveUserName(String archiveUserName) {
        this.archiveUserName = archiveUserName;
    }

    public String getLackType() {
        return lackType;
    }

    public void setLackType(String lackType) {
        this.lackType = lackType;
    }

    public String getTitleType() {
        return titleType;
    }

    public void setTitleType(String titleType) {
        this.titleType = titleType;
    }

    public String getArchiveProductline() {
        return archiveProductline;
    }

    public void setArchiveProductline(String archiveProductline) {
        this.archiveProductline = archiveProductline;
    }

    public String getArchivePosition() {
        return archivePosition;
    }

    public void setArchivePosition(String archivePosition) {
        this.archivePosition = archivePosition;
    }

    public String getDepCode() {
        return depCode;
    }

    public void setDepCode(String depCode) {
        this.depCode = depCode;
    }

    public String getArchiveDepartment() {
        return archiveDepartment;
    }

    public void setArchiveDepartment(String archiveDepartment) {
        this.archiveDepartment = archiveDepartment;
    }

    public String getArchiveExpertPost() {
        return archiveExpertPost;
    }

    public void setArchiveExpertPost(String archiveExpertPost) {
        this.archiveExpertPost = archiveExpertPost;
    }

    public String getArchiveExpertTitle() {
        return archiveExpertTitle;
    }

    public void setArchiveExpertTitle(String archiveExpertTitle) {
        this.archiveExpertTitle = archiveExpertTitle;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public List<String> getDepIds() {
        return depIds;
    }

    /**
     * Keeps the caller's list instance rather than copying it.
     */
    public void setDepIds(List<String> depIds) {
        this.depIds = depIds;
    }

}
