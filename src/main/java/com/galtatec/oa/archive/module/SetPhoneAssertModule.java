/*
 * Holds an archive record's fields (archiveName, archiveUserName, archiveProductline,
 * archiveDepartment, lackType, id, provinceList and telNos) as plain properties with one getter
 * and one setter each, and has no checks or derived values. Each setter stores the reference it is
 * given, so a caller that later changes a list it passed in also changes what this object returns.
 */
package com.galtatec.oa.archive.module;

import com.galtatec.oa.module.SetAreaListModule;

import java.util.List;

public class SetPhoneAssertModule {

    /**
     * archiveName : 来源名称
     * archiveDepartment : 营销部、客服部、项目部、大区营销、技术部、生产部、采购部、HR部、行政部、财务部、质安部、事业部总经办、区域总经办
     * provinceList : [{"id":"湖南省"}]
     * lackType : 1
     */

    private String archiveName;
    private String archiveUserName;
    private String archiveProductline;
    private String archiveDepartment;
    /**
     * Typed as a String although the sample above shows a bare 1, so any numeric use of it needs
     * parsing.
     */
    private String lackType;
    private String id;
    /**
     * Each entry is a SetAreaListModule, and the sample shows entries that carry only an id.
     */
    private List<SetAreaListModule> provinceList;
    /**
     * Phone numbers as strings. No default list is created, so this stays null until setTelNos is
     * called.
     */
    private List<String> telNos;

    public String getArchiveName() {
        return archiveName;
    }

    public void setArchiveName(String archiveName) {
        this.archiveName = archiveName;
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

    public List<SetAreaListModule> getProvinceList() {
        return provinceList;
    }

    public void setProvinceList(List<SetAreaListModule> provinceList) {
        this.provinceList = provinceList;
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
