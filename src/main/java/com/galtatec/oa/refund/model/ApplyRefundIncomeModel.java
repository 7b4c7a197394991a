/*
 * Holds the data for one refund request against an income claim: ids, the reason text and its
 * attachment, the refund fee, and the auditors chosen to approve it. Each field has only a plain
 * getter and setter, with no validation or conversion.
 */
package com.galtatec.oa.refund.model;

import com.galtatec.oa.module.Attachment;

import java.util.List;

public class ApplyRefundIncomeModel {


    private String id;
    private String incomeClaimId;
    private String reason;
    private Attachment reasonAttach;
    /**
     * Kept as a string; nothing in this class parses or checks it as a number.
     */
    private String refundFee;
    private List<String> auditUserIdList;

    public String getIncomeClaimId() {
        return incomeClaimId;
    }

    public void setIncomeClaimId(String incomeClaimId) {
        this.incomeClaimId = incomeClaimId;
    }

    public Attachment getReasonAttach() {
        return reasonAttach;
    }

    public void setReasonAttach(Attachment reasonAttach) {
        this.reasonAttach = reasonAttach;
    }



    public List<String> getAuditUserIdList() {
        return auditUserIdList;
    }

    /**
     * Stores the caller's list reference as given, so later changes to that list show through this
     * getter.
     */
    public void setAuditUserIdList(List<String> auditUserIdList) {
        this.auditUserIdList = auditUserIdList;
    }






    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRefundFee() {
        return refundFee;
    }

    public void setRefundFee(String refundFee) {
        this.refundFee = refundFee;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
