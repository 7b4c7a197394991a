/*
 * Pairs a project id with a list of approver user ids. The list starts empty, so callers can add
 * ids without creating it, and setAuditUserIds replaces it by reference.
 */
package com.galtatec.oa.module;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SaveEndProjectModule implements Serializable {
    private String projectId;
    //审批人
    private List<String> auditUserIds = new ArrayList<>();

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public List<String> getAuditUserIds() {
        return auditUserIds;
    }

    public void setAuditUserIds(List<String> auditUserIds) {
        this.auditUserIds = auditUserIds;
    }

}
