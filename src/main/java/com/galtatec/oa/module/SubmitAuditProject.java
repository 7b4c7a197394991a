/*
 * Request body for an approval decision (pass or reject) carrying record ids, module identifiers,
 * the decision, the opinion, an extra parameter and the rejected item ids. Only setters are
 * declared, so within this class the object is filled and never read back.
 */
package com.galtatec.oa.module;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 审批（通过/驳回）请求体
 */
public class SubmitAuditProject implements Serializable {
    private String id;
    private String businessId;
    private String moduleCode;
    private String moduleId;
    //审批状态
    private String auditStatus;
    //审批意见
    private String auditReason;
    private String auditParam;
    //驳回的明细
    private List<String> businessItems = new ArrayList<>();

    public void setId(String id) {
        this.id = id;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public void setModuleCode(String moduleCode) {
        this.moduleCode = moduleCode;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    /**
     * The decision is carried as a String, not an int, and the setter stores whatever text it is
     * given.
     */
    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    public void setAuditReason(String auditReason) {
        this.auditReason = auditReason;
    }

    /**
     * Free-form text stored unchanged, with no parsing or checks here.
     */
    public void setAuditParam(String auditParam) {
        this.auditParam = auditParam;
    }

    /**
     * Replaces the empty default by reference; passing null leaves the field null rather than
     * empty.
     */
    public void setBusinessItems(List<String> businessItems) {
        this.businessItems = businessItems;
    }
}
