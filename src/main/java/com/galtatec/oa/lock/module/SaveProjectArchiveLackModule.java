/*
 * A data holder for saving a project archive lock entry. LockProvincialExpertsView reads the
 * province name, province code and reason from it in setData, and fills the id, lack type,
 * province code and reason in getData. Each field has one getter and one setter that store and
 * return values as given. Unlike ProjectArchiveLackModule, archiveProvince here is a list of
 * SetAreaListModule, and it has no telNo, recordDate or lackStatus fields.
 */
package com.galtatec.oa.lock.module;

import com.galtatec.common.module.UserInfoListProjectModule;
import com.galtatec.oa.module.SetAreaListModule;

import java.util.List;

public class SaveProjectArchiveLackModule {

    private String archiveContent;
    private String archivePosition;
    /**
     * This field is public as well as having accessors, so it can be changed without going through
     * setProvinceList.
     */
    public List<SetAreaListModule> provinceList;
    private String archiveProductline;
    private String archiveUserName;
    private List<String> telNos;
    private String archiveName;
    private String archiveDepartment;
    private String archiveExpertPost;
    private String archiveExpertTitle;
    private String archiveExpertSpeciality;
    /**
     * setData shows this in the reason field, and getData stores the trimmed text. checkData keeps
     * it from being blank in any module that getData returns.
     */
    private String lackReason;
    /**
     * getData sets this to "1" on every module it returns. This class itself accepts any string.
     */
    private String lackType;
    /**
     * Carries the record id through the view. setData keeps it and getData writes it back
     * unchanged, as an empty string if setData never ran.
     */
    private String id;
    /**
     * Province code chosen in the picker or taken from setData. It must be non-blank for getData
     * to return a module.
     */
    private String archiveExpertProvince;
    /**
     * A list, separate from provinceList and from the single code in archiveExpertProvince.
     * getData leaves it null.
     */
    private List<SetAreaListModule> archiveProvince;
    private String archivePositionName;
    private String archiveProductlineName;
    private String archiveExpertTitleName;
    private String archiveExpertPostName;
    /**
     * Read by setData to label the province row. getData never sets it, so a module built by
     * getData has it null.
     */
    private String archiveExpertProvinceName;
    private String archiveDepartmentName;
    /**
     * Ids set apart from auditUserList, so nothing here keeps the two lists the same length or
     * order.
     */
    private List<String> auditUserIds;
    private List<UserInfoListProjectModule.ListBean> auditUserList;


    public String getArchivePositionName() {
        return archivePositionName;
    }

    public void setArchivePositionName(String archivePositionName) {
        this.archivePositionName = archivePositionName;
    }

    /**
     * Returns the stored list itself, and null until a list is set.
     */
    public List<SetAreaListModule> getArchiveProvince() {
        return archiveProvince;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later edits to that list show up
     * here.
     */
    public void setArchiveProvince(List<SetAreaListModule> archiveProvince) {
        this.archiveProvince = archiveProvince;
    }

    public String getArchiveDepartmentName() {
        return archiveDepartmentName;
    }

    public void setArchiveDepartmentName(String archiveDepartmentName) {
        this.archiveDepartmentName = archiveDepartmentName;
    }

    public String getArchiveProductlineName() {
        return archiveProductlineName;
    }

    public void setArchiveProductlineName(String archiveProductlineName) {
        this.archiveProductlineName = archiveProductlineName;
    }

    public String getArchiveExpertTitleName() {
        return archiveExpertTitleName;
    }

    public void setArchiveExpertTitleName(String archiveExpertTitleName) {
        this.archiveExpertTitleName = archiveExpertTitleName;
    }

    public String getArchiveExpertPostName() {
        return archiveExpertPostName;
    }

    public void setArchiveExpertPostName(String archiveExpertPostName) {
        this.archiveExpertPostName = archiveExpertPostName;
    }

    /**
     * Returns whatever was stored. setData in LockProvincialExpertsView puts this value straight
     * into the province TextView.
     */
    public String getArchiveExpertProvinceName() {
        return archiveExpertProvinceName;
    }

    public void setArchiveExpertProvinceName(String archiveExpertProvinceName) {
        this.archiveExpertProvinceName = archiveExpertProvinceName;
    }

    /**
     * Returns the stored list itself. getData in the view never fills it, so it stays null on
     * modules built there.
     */
    public List<String> getAuditUserIds() {
        return auditUserIds;
    }

    public void setAuditUserIds(List<String> auditUserIds) {
        this.auditUserIds = auditUserIds;
    }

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

    /**
     * Can be null on a module that did not come from getData. setData passes it straight to the
     * EditText.
     */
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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns the province code as stored. LockProvincialExpertsView copies it into
     * archiveExpertProvince, where checkData needs it to be non-blank.
     */
    public String getArchiveExpertProvince() {
        return archiveExpertProvince;
    }

    public void setArchiveExpertProvince(String archiveExpertProvince) {
        this.archiveExpertProvince = archiveExpertProvince;
    }
}
