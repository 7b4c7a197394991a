/*
 * Carries the inputs of one income claim: the invoice, loan, cost center, project and income
 * record it refers to, the claim type, the claiming income user and the claimed fee. Every field
 * is a string that stays null until set, and the accessors only read or assign, so no value is
 * checked, converted or linked to another here.
 */
package com.galtatec.oa.module;

public class SetClaimIncome {

    private String invoiceId;
    private String loanId;
    private String costCenterId;
    private String projectId;
    private String incomeId;
    /**
     * Plain string rather than an enum, so any value is accepted.
     */
    private String claimType;
    private String incomeUserId;
    /**
     * The fee stays a string; any numeric parsing or rounding has to happen in the caller.
     */
    private String claimFee;

    public String getInvoiceId() {
        return invoiceId;
    }

    public void setInvoiceId(String invoiceId) {
        this.invoiceId = invoiceId;
    }

    public String getLoanId() {
        return loanId;
    }

    public void setLoanId(String loanId) {
        this.loanId = loanId;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getIncomeId() {
        return incomeId;
    }

    public void setIncomeId(String incomeId) {
        this.incomeId = incomeId;
    }

    public String getClaimType() {
        return claimType;
    }

    public void setClaimType(String claimType) {
        this.claimType = claimType;
    }

    public String getClaimFee() {
        return claimFee;
    }

    public void setClaimFee(String claimFee) {
        this.claimFee = claimFee;
    }

    public String getCostCenterId() {
        return costCenterId;
    }

    public void setCostCenterId(String costCenterId) {
        this.costCenterId = costCenterId;
    }

    public String getIncomeUserId() {
        return incomeUserId;
    }

    public void setIncomeUserId(String incomeUserId) {
        this.incomeUserId = incomeUserId;
    }
}
