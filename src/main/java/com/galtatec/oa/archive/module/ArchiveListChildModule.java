/*
 * Holds one archive record as a plain bean: identity and read flag, region data, contact numbers,
 * record-keeper details, permission flags and lack fields. The post, title, product line,
 * department and level each come as a code plus a display name, and speciality as a single value.
 * Nothing here links a code field to its name field, so setting archiveDepartment leaves
 * archiveDepartmentName as it was. Only getTelNo and getRecordDate alter what they return, turning
 * null or empty into an empty string. Every other getter returns the stored value, which is null
 * for unset objects and false for unset booleans.
 */
package com.galtatec.oa.archive.module;

import android.text.TextUtils;

import com.galtatec.oa.module.Attachment;
import com.galtatec.oa.module.SetAreaListModule;

import java.util.List;

public class ArchiveListChildModule {

    /**
     * id
     */
    private String id;

    /**
     * 是否已读
     */
    private String isRead;
    /**
     * 备案编号
     */
    private String archiveType;
    /**
     * 备案者
     */
    private String archiveName;
    /**
     * Stored apart from archiveName; no accessor derives one from the other.
     */
    private String archiveUserName;

    /**
     * 具体职务
     */
    private String archiveExpertPost;
    /**
     * 具体职务名称
     */
    private String archiveExpertPostName;

    /**
     * 专业特长
     */
    private String archiveExpertSpeciality;

    /**
     * 补报省区名称
     */
    private String archiveExpertProvinceName;
    /**
     * 职称
     */
    private String archiveExpertTitle;
    /**
     * 职称名称
     */
    private String archiveExpertTitleName;

    /**
     * 专业线
     */
    private String archiveProductline;
    /**
     * 专业线名称
     */
    private String archiveProductlineName;
    /**
     * 部门
     */
    private String archiveDepartment;
    /**
     * 部门名称
     */
    private String archiveDepartmentName;

    /**
     * 部门下属名称
     */
    private String depName;
    /**
     * 层级
     */
    private String archivePosition;
    /**
     * 层级名称
     */
    private String archivePositionName;

    /**
     * 城市
     */
    private String archiveCitys;


    /**
     * 备案名单区域
     */
    private List<SetAreaListModule> archiveProvinceList;

    /**
     * A plain string kept beside archiveProvinceList. The two have independent accessors, so
     * updating one does not change the other.
     */
    private String archiveProvince;


    /**
     * 名片上传
     */
    private Attachment archiveCardList;


    /**
     * 意向用药
     */
    private String archiveContent;
    /**
     * 备注
     */
    private String archiveRemark;
    /**
     * 手机号
     */
    private String telNo;
    /**
     * List form of the phone numbers, held apart from telNo; getTelNo never reads it.
     */
    private List<String> telNos;

    /**
     * 记录者
     */
    private String recordUserId;
    private String recordUserName;
    /**
     * A separate field from depName, with its own accessors; neither is filled from the other.
     */
    private String depNames;

    /**
     * 权限==》true代表客户端可以看见电话号了
     */
    private boolean telNoView;
    private boolean operatePermission;

    /**
     * Starts false, so isViewPermission returns false until setViewPermission(true) is called.
     */
    private boolean viewPermission;

    /**
     * 补报日期
     */
    private String recordDate;


    /**
     * 缺失原因说明
     */
    private String lackReason;

    /**
     * Kept as strings like the other coded fields; the class does not check their values.
     */
    private String lackType;
    private String lackStatus;

    public boolean isViewPermission() {
        return viewPermission;
    }

    public void setViewPermission(boolean viewPermission) {
        this.viewPermission = viewPermission;
    }

    /**
     * Returns depName, not depNames; getDepNames reads the other field.
     */
    public String getDepName() {
        return depName;
    }

    public void setDepName(String depName) {
        this.depName = depName;
    }

    public String getArchiveExpertProvinceName() {
        return archiveExpertProvinceName;
    }

    public void setArchiveExpertProvinceName(String archiveExpertProvinceName) {
        this.archiveExpertProvinceName = archiveExpertProvinceName;
    }

    public String getLackReason() {
        return lackReason;
    }

    public void setLackReason(String lackReason) {
        this.lackReason = lackReason;
    }

    /**
     * isRead is a String, not a boolean, so callers compare its text rather than test it as a
     * flag. It is null when never set.
     */
    public String getIsRead() {
        return isRead;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    public String getArchiveProvince() {
        return archiveProvince;
    }

    public void setArchiveProvince(String archiveProvince) {
        this.archiveProvince = archiveProvince;
    }

    public String getLackType() {
        return lackType;
    }

    public void setLackType(String lackType) {
        this.lackType = lackType;
    }

    public String getLackStatus() {
        return lackStatus;
    }

    public void setLackStatus(String lackStatus) {
        this.lackStatus = lackStatus;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through the returned list show
     * in this record. It is null until set.
     */
    public List<SetAreaListModule> getArchiveProvinceList() {
        return archiveProvinceList;
    }

    /**
     * Keeps the caller's list instance, so later edits to that list by the caller show through
     * getArchiveProvinceList.
     */
    public void setArchiveProvinceList(List<SetAreaListModule> archiveProvinceList) {
        this.archiveProvinceList = archiveProvinceList;
    }

    /**
     * Holds a single Attachment, not a collection, and is null until set.
     */
    public Attachment getArchiveCardList() {
        return archiveCardList;
    }

    public void setArchiveCardList(Attachment archiveCardList) {
        this.archiveCardList = archiveCardList;
    }

    /**
     * Returns the same reference that was stored, or null until set. Unlike getTelNo, there is no
     * empty fallback.
     */
    public List<String> getTelNos() {
        return telNos;
    }

    public void setTelNos(List<String> telNos) {
        this.telNos = telNos;
    }

    public String getArchiveProductline() {
        return archiveProductline;
    }

    public void setArchiveProductline(String archiveProductline) {
        this.archiveProductline = archiveProductline;
    }

    public String getArchiveDepartment() {
        return archiveDepartment;
    }

    public void setArchiveDepartment(String archiveDepartment) {
        this.archiveDepartment = archiveDepartment;
    }

    public String getArchivePosition() {
        return archivePosition;
    }

    public void setArchivePosition(String archivePosition) {
        this.archivePosition = archivePosition;
    }

    /**
     * Returns the post code. The display text lives in archiveExpertPostName and is set
     * separately.
     */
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

    public String getArchiveContent() {
        return archiveContent;
    }

    public void setArchiveContent(String archiveContent) {
        this.archiveContent = archiveContent;
    }

    public String getArchiveRemark() {
        return archiveRemark;
    }

    public void setArchiveRemark(String archiveRemark) {
        this.archiveRemark = archiveRemark;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getArchiveType() {
        return archiveType;
    }

    public void setArchiveType(String archiveType) {
        this.archiveType = archiveType;
    }

    public String getArchiveUserName() {
        return archiveUserName;
    }

    public void setArchiveUserName(String archiveUserName) {
        this.archiveUserName = archiveUserName;
    }

    public boolean isTelNoView() {
        return operatePermission;
    }

    public void setTelNoView(boolean telNoView) {
        this.operatePermission = telNoView;
    }

    /**
     * TextUtils.isEmpty covers both null and "", so an unset number and an empty one both come
     * back as "". A value like "123" is returned unchanged.
     */
    public String getTelNo() {
        return TextUtils.isEmpty(telNo) ? "" : telNo;
    }

    /**
     * Stores the argument as given, null included; the empty fallback happens only on read.
     */
    public void setTelNo(String telNo) {
        this.telNo = telNo;
    }

    public String getArchiveName() {
        return archiveName;
    }

    public void setArchiveName(String archiveName) {
        this.archiveName = archiveName;
    }

    /**
     * Returns whatever name was stored, even if it no longer matches archiveProductline, since the
     * setters do not cross-check.
     */
    public String getArchiveProductlineName() {
        return archiveProductlineName;
    }

    public void setArchiveProductlineName(String archiveProductlineName) {
        this.archiveProductlineName = archiveProductlineName;
    }

    public String getArchiveDepartmentName() {
        return archiveDepartmentName;
    }

    public void setArchiveDepartmentName(String archiveDepartmentName) {
        this.archiveDepartmentName = archiveDepartmentName;
    }

    public String getArchivePositionName() {
        return archivePositionName;
    }

    public void setArchivePositionName(String archivePositionName) {
        this.archivePositionName = archivePositionName;
    }

    public String getArchiveCitys() {
        return archiveCitys;
    }

    public void setArchiveCitys(String archiveCitys) {
        this.archiveCitys = archiveCitys;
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

    public String getArchiveExpertSpeciality() {
        return archiveExpertSpeciality;
    }

    public void setArchiveExpertSpeciality(String archiveExpertSpeciality) {
        this.archiveExpertSpeciality = archiveExpertSpeciality;
    }

    public String getRecordUserId() {
        return recordUserId;
    }

    public void setRecordUserId(String recordUserId) {
        this.recordUserId = recordUserId;
    }

    public String getRecordUserName() {
        return recordUserName;
    }

    public void setRecordUserName(String recordUserName) {
        this.recordUserName = recordUserName;
    }

    public String getDepNames() {
        return depNames;
    }

    public void setDepNames(String depNames) {
        this.depNames = depNames;
    }

    /**
     * Uses the same fallback as getTelNo: null or "" becomes "", so callers can show the result
     * without a null check. Any other text passes through unparsed, whatever its format.
     */
    public String getRecordDate() {
        return TextUtils.isEmpty(recordDate) ? "" : recordDate;
    }

    /**
     * No date parsing or validation happens here; the string is kept exactly as passed.
     */
    public void setRecordDate(String recordDate) {
        this.recordDate = recordDate;
    }
}
