/*
 * A data holder for a project archive lock record, with one getter and one setter per field that
 * store and return values as given, with no checks, defaults or copying. Most values are Strings,
 * with lists for phone numbers, audit users and provinces. Several attributes come as a code plus
 * a matching Name field, and nothing here keeps the two in step.
 */
package com.galtatec.oa.lock.module;

import com.galtatec.common.module.UserInfoListProjectModule;
import com.galtatec.oa.module.SetAreaListModule;

import java.util.List;

public class ProjectArchiveLackModule {

    private String telNo;
    /**
     * A single String here, unlike the list with the same name in SaveProjectArchiveLackModule.
     * The province list is held in archiveProvinceList instead.
     */
    private String archiveProvince;
    private String recordDate;
    private String lackStatus;
    /**
     * Ids that sit alongside the auditUserList entries. The two lists are set separately, so their
     * sizes and order are not tied together by this class.
     */
    private List<String> auditUserIds;
    private List<UserInfoListProjectModule.ListBean> auditUserList;
    private String archiveContent;
    private String archivePosition;
    /**
     * This field is public as well as having accessors, so it can be changed without going through
     * setProvinceList.
     */
    public List<SetAreaListModule> provinceList;
    private String archiveProductline;
    private String archiveUserName;
    /**
     * Kept alongside the single telNo, and neither setter touches the other.
     */
    private List<String> telNos;
    private String archiveName;// 专家名称
    private String archiveDepartment;
    private String archiveExpertPost;
    private String archiveExpertTitle;
    private String archiveExpertSpeciality;
    private String lackReason;
    /**
     * A plain string with no limit on its value. LockProvincialExpertsView writes "1" into the
     * matching field of SaveProjectArchiveLackModule.
     */
    private String lackType;
    private String id;
    /**
     * Province code. Its display text is archiveExpertProvinceName, which is set separately and
     * can disagree with it.
     */
    private String archiveExpertProvince;
    /**
     * Separate from both provinceList and the single archiveProvince string. Setting one leaves
     * the others as they were.
     */
    private List<SetAreaListModule> archiveProvinceList;
    private String archiveExpertProvinceName;
    private String archivePositionName;
    private String archiveProductlineName;
    private String archiveExpertPostName;
    private String archiveExpertTitleName;
    private String archiveDepartmentName;


    /**
     * Returns the stored list itself, so changes made through it show up in this object.
     */
    public List<SetAreaListModule> getArchiveProvinceList() {
        return archiveProvinceList;
    }

    /**
     * Keeps the caller's list reference. Null is accepted and later returned as is.
     */
    public void setArchiveProvinceList(List<SetAreaListModule> archiveProvinceList) {
        this.archiveProvinceList = archiveProvinceList;
    }

    /**
     * Display name for archiveExpertProvince; nothing here derives one from the other.
     */
    public String getArchiveExpertProvinceName() {
        return archiveExpertProvinceName;
    }

    public void setArchiveExpertProvinceName(String archiveExpertProvinceName) {
        this.archiveExpertProvinceName = archiveExpertProvinceName;
    }

    public String getArchivePositionName() {
        return archivePositionName;
    }

    public void setArchivePositionName(String archivePositionName) {
        this.archivePositionName = archivePositionName;
    }

    public String getArchiveProductlineName() {
        return archiveProductlineName;
    }

    public void setArchiveProductlineName(String archiveProductlineName) {
        this.archiveProductlineName = archiveProductlineName;
    }

    public String getArchiveExpertPostName() {
        return archiveExpertPostName;
    }

    public void setArchiveExpertPostName(String archiveExpertPostName) {
        this.archiveExpertPostName = archiveExpertPostName;
    }

    public String getArchiveExpertTitleName() {
        return archiveExpertTitleName;
    }

    public void setArchiveExpertTitleName(String archiveExpertTitleName) {
        this.archiveExpertTitleName = archiveExpertTitleName;
    }

    public String getArchiveDepartmentName() {
        return archiveDepartmentName;
    }

    public void setArchiveDepartmentName(String archiveDepartmentName) {
        this.archiveDepartmentName = archiveDepartmentName;
    }

    public String getTelNo() {
        return telNo;
    }

    public void setTelNo(String telNo) {
        this.telNo = telNo;
    }

    public String getArchiveProvince() {
        return archiveProvince;
    }

    public void setArchiveProvince(String archiveProvince) {
        this.archiveProvince = archiveProvince;
    }

    public String getRecordDate() {
        return recordDate;
    }

    public void setRecordDate(String recordDate) {
        this.recordDate = recordDate;
    }

    public String getLackStatus() {
        return lackStatus;
    }

    public void setLackStatus(String lackStatus) {
        this.lackStatus = lackStatus;
    }


    /**
     * Returns the stored list itself, and null if it was never set.
     */
    public List<String> getAuditUserIds() {
        return auditUserIds;
    }

    public void setAuditUserIds(List<String> auditUserIds) {
        this.auditUserIds = auditUserIds;
    }

    /**
     * Entries are UserInfoListProjectModule.ListBean objects held by reference, so later edits to
     * the caller's list show up here.
     */
    public List<UserInfoListProjectModule.ListBean> getAuditUserList() {
        return auditUserList;
    }

    public void setAuditUserList(List<UserInfoListProjectModule.ListBean> auditUserList) {
        this.auditUserList = auditUserList;
    }

    public String getArchiveContent() {
        return archiveContent;
    }

    public void setArchiveContent(String archiveContent) {
        this.archiveContent = archiveContent;
    }

    public String getArchivePosition() {
        return archivePosition;
    }

    public void setArchivePosition(String archivePosition) {
        this.archivePosition = archivePosition;
    }

    /**
     * Gives the same object as reading the public provinceList field directly.
     */
    public List<SetAreaListModule> getProvinceList() {
        return provinceList;
    }

    public void setProvinceList(List<SetAreaListModule> provinceList) {
        this.provinceList = provinceList;
    }

    public String getArchiveProductline() {
        return archiveProductline;
    }

    public void setArchiveProductline(String archiveProductline) {
        this.archiveProductline = archiveProductline;
    }

    public String getArchiveUserName() {
        return archiveUserName;
    }

    public void setArchiveUserName(String archiveUserName) {
        this.archiveUserName = archiveUserName;
    }

    /**
     * Returns null until setTelNos is called. setTelNo does not fill this list.
     */
    public List<String> getTelNos() {
        return telNos;
    }

    public void setTelNos(List<String> telNos) {
        this.telNos = telNos;
    }

    public String getArchiveName() {
        return archiveName;
    }

    public void setArchiveName(String archiveName) {
        this.archiveName = archiveName;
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

    public String getArchiveExpertSpeciality() {
        return archiveExpertSpeciality;
    }

    public void setArchiveExpertSpeciality(String archiveExpertSpeciality) {
        this.archiveExpertSpeciality = archiveExpertSpeciality;
    }

    public String getLackReason() {
        return lackReason;
    }

    public void setLackReason(String lackReason) {
        this.lackReason = lackReason;
    }

    public String getLackType() {
        return lackType;
    }

    public void setLackType(String lackType) {
        this.lackType = lackType;
    }

    /**
     * Plain string id with no format check. An empty or null value is returned as stored.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getArchiveExpertProvince() {
        return archiveExpertProvince;
    }

    public void setArchiveExpertProvince(String archiveExpertProvince) {
        this.archiveExpertProvince = archiveExpertProvince;
    }
}
