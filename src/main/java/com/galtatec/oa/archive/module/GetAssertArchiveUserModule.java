/*
 * Holds a phone number check result: whether the number is already recorded and who recorded it.
 * telNo has only a getter. recorded, recordUserName and editTextStr also have setters, so the
 * client can change them after the result arrives.
 */
package com.galtatec.oa.archive.module;

import java.io.Serializable;

/**
 * 档案人员核验结果（手机号是否已登记、登记人）
 */
public class GetAssertArchiveUserModule implements Serializable {
    private String telNo;
    //登记人
    private String recordUserName;
    private boolean recorded;
    private String editTextStr;

    public String getTelNo() {
        return telNo;
    }

    public String getRecordUserName() {
        return recordUserName;
    }

    public void setRecordUserName(String recordUserName) {
        this.recordUserName = recordUserName;
    }

    public boolean isRecorded() {
        return recorded;
    }

    public void setRecorded(boolean recorded) {
        this.recorded = recorded;
    }

    public String getEditTextStr() {
        return editTextStr;
    }

    public void setEditTextStr(String editTextStr) {
        this.editTextStr = editTextStr;
    }
}
