/*
 * Holds the fields of one filing form: person and identity data, post, title, speciality, product
 * line, department, level, region list, card attachment, content, remark and phone numbers. It
 * mirrors many field names of ArchiveListChildModule, but here the region list is called
 * provinceList rather than archiveProvinceList. Copying between the two classes therefore needs
 * that mapping. All accessors store and return values as given.
 */
package com.galtatec.oa.archive.module;

import com.galtatec.oa.module.Attachment;
import com.galtatec.oa.module.SetAreaListModule;

import java.util.List;

public class SetFilingModule {


    /**
     * archiveExpertSpeciality :
     * archiveExpertTitle :
     * archiveExpertPost :
     * archiveRemark :
     * archiveContent :
     * archiveCardList : []
     * provinceList : [{"areCode":"","areName":"","provinces":[{"areCode":"","areName":""}]},{"areCode":"","areName":""},{"areCode":"","areName":""},{"areCode":"","areName":""},{"areCode":"","areName":""},{"areCode":"","areName":""}]
     * id : 1
     * archiveType :
     * archiveUserName :
     * telNos : []
     */

    private String archiveExpertSpeciality;
    private String archiveExpertTitle;
    private String archiveExpertPost;
    private String archiveRemark;
    private String archiveContent;
    /**
     * One Attachment object, not a collection; null until set.
     */
    private Attachment archiveCardList;
    /**
     * Public, so callers can write it directly or through setProvinceList; both change the same
     * field. Per the sample above, entries may carry a nested provinces list.
     */
    public List<SetAreaListModule> provinceList;

    public String getArchiveName() {
        return archiveName;
    }

    public void setArchiveName(String archiveName) {
        this.archiveName = archiveName;
    }

    /**
     * Declared between accessors; its placement has no effect on the getter and setter above.
     */
    private String archiveName;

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
     * Codes only; unlike ArchiveListChildModule, this class has no matching name fields for them.
     */
    private String archiveProductline;
    private String archiveDepartment;
    private String archivePosition;

    /**
     * A String id, shown as 1 in the sample above; the class does not interpret it.
     */
    private String id;
    private String archiveType;
    private String archiveUserName;
    /**
     * Null until setTelNos is called; the getter hands back the same list, not a copy.
     */
    private List<String> telNos;

    public String getArchiveExpertSpeciality() {
        return archiveExpertSpeciality;
    }

    public void setArchiveExpertSpeciality(String archiveExpertSpeciality) {
        this.archiveExpertSpeciality = archiveExpertSpeciality;
    }

    public String getArchiveExpertTitle() {
        return archiveExpertTitle;
    }

    public void setArchiveExpertTitle(String archiveExpertTitle) {
        this.archiveExpertTitle = archiveExpertTitle;
    }

    public String getArchiveExpertPost() {
        return archiveExpertPost;
    }

    public void setArchiveExpertPost(String archiveExpertPost) {
        this.archiveExpertPost = archiveExpertPost;
    }

    public String getArchiveRemark() {
        return archiveRemark;
    }

    public void setArchiveRemark(String archiveRemark) {
        this.archiveRemark = archiveRemark;
    }

    public String getArchiveContent() {
        return archiveContent;
    }

    public void setArchiveContent(String archiveContent) {
        this.archiveContent = archiveContent;
    }

    public Attachment getArchiveCardList() {
        return archiveCardList;
    }

    public void setArchiveCardList(Attachment archiveCardList) {
        this.archiveCardList = archiveCardList;
    }

    /**
     * Returns the public provinceList field, so a direct assignment to that field is what this
     * returns.
     */
    public List<SetAreaListModule> getProvinceList() {
        return provinceList;
    }

    /**
     * Keeps the caller's list, so later edits by the caller show through getProvinceList.
     */
    public void setProvinceList(List<SetAreaListModule> provinceList) {
        this.provinceList = provinceList;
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

    public List<String> getTelNos() {
        return telNos;
    }

    public void setTelNos(List<String> telNos) {
        this.telNos = telNos;
    }
}
