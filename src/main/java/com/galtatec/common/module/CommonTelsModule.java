/*
 * Holds five string fields for one entry and returns them unchanged. No field is checked or
 * formatted, so telNo keeps exactly the text it was given.
 */
package com.galtatec.common.module;

import java.io.Serializable;

public class CommonTelsModule implements Serializable {
    private String telName;
    private String contacts;
    /**
     * Stored as text rather than a number, so leading zeros or symbols are kept.
     */
    private String telNo;
    private String id;
    private String remark;

    public String getRemark() {
        return remark;
    }

    public String getTelName() {
        return telName;
    }

    public void setTelName(String telName) {
        this.telName = telName;
    }

    public String getContacts() {
        return contacts;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public String getTelNo() {
        return telNo;
    }

    public void setTelNo(String telNo) {
        this.telNo = telNo;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
