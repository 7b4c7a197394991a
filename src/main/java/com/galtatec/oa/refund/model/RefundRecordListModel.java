/*
 * Holds an approval history as a list of entries. Each entry is one approval step with its
 * approver, status flags, action, target, time and remarks, all kept as strings. The outer holder
 * and each entry are plain getter/setter beans with no logic or validation.
 */
package com.galtatec.oa.refund.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Both this holder and the nested entry type implement Serializable, because Java serialization of
 * the holder also writes every entry in its list.
 */
public class RefundRecordListModel implements Serializable {
    /**
     * Starts as an empty list, so a holder whose list was never set still returns a list to
     * iterate rather than null; setResult can still put null here.
     */
    private List<RefundRecordList> result = new ArrayList<>();

    public List<RefundRecordList> getResult() {
        return result;
    }

    public void setResult(List<RefundRecordList> result) {
        // Keeps the caller's list object itself, so later changes made through either reference
        // show up in both.
        this.result = result;
    }


    /**
     * 审批记录
     */
    public static class RefundRecordList implements Serializable {
        //审批人
        private String auditUserName;
        //0：未审
        private String auditStatus;
        //1：待审批
        private String isPending;
        /**
         * Like the other flags in this entry, this is a free string; nothing here checks or
         * converts its value.
         */
        private String isNode;
        //审批动作
        private String auditAction;
        private String auditTarget;
        //审批时间
        private String auditDate;
        //审批意见
        private String auditReason;

        public String getAuditUserName() {
            return auditUserName;
        }

        public void setAuditUserName(String auditUserName) {
            this.auditUserName = auditUserName;
        }

        public String getAuditStatus() {
            return auditStatus;
        }

        public void setAuditStatus(String auditStatus) {
            this.auditStatus = auditStatus;
        }

        public String getIsPending() {
            return isPending;
        }

        public void setIsPending(String isPending) {
            this.isPending = isPending;
        }

        public String getIsNode() {
            return isNode;
        }

        public void setIsNode(String isNode) {
            this.isNode = isNode;
        }

        public String getAuditAction() {
            return auditAction;
        }

        public void setAuditAction(String auditAction) {
            this.auditAction = auditAction;
        }

        public String getAuditTarget() {
            return auditTarget;
        }

        public void setAuditTarget(String auditTarget) {
            this.auditTarget = auditTarget;
        }

        public String getAuditDate() {
            return auditDate;
        }

        public void setAuditDate(String auditDate) {
            this.auditDate = auditDate;
        }

        public String getAuditReason() {
            return auditReason;
        }

        public void setAuditReason(String auditReason) {
            this.auditReason = auditReason;
        }

    }
}
