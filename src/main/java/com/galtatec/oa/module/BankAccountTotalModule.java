/*
 * Carries a bank-account summary: counts, totals, account and financial amounts, loan figures and
 * timestamps, all kept as Strings. Five of the amounts have a parallel *Text field, while the
 * counts and timestamps do not. The fields are public and also have getters and setters, so both
 * routes read and write the same value. Unlike the other models shown, it does not implement
 * Serializable.
 */
package com.galtatec.oa.module;

public class BankAccountTotalModule {
    /**
     * Counts and amounts are Strings, so any arithmetic or comparison needs the caller to parse
     * them and to handle a null or non-numeric value there.
     */
    public String totalCount;
    public String totalAmount;
    public String totalAccountAmount;
    public String totalFinancialAmount;
    public String loanCount;
    public String loanAmount;
    public String loanSurplusAmount;
    /**
     * Three time fields exist side by side (updatedTime, createdAt and updatedAt), each with its
     * own accessors, and none is derived from another.
     */
    public String updatedTime;

    /**
     * Each *Text field is stored apart from its numeric twin: setting totalAmount does not change
     * totalAmountText, so both must be set to stay in step.
     */
    public String totalAmountText;
    public String totalAccountAmountText;
    public String totalFinancialAmountText;
    public String loanAmountText;
    public String loanSurplusAmountText;
    public String createdAt;
    public String updatedAt;

    public String getUpdatedTime() {
        return updatedTime;
    }

    public void setUpdatedTime(String updatedTime) {
        this.updatedTime = updatedTime;
    }

    public String getTotalAmountText() {
        return totalAmountText;
    }

    public void setTotalAmountText(String totalAmountText) {
        this.totalAmountText = totalAmountText;
    }

    public String getTotalAccountAmountText() {
        return totalAccountAmountText;
    }

    public void setTotalAccountAmountText(String totalAccountAmountText) {
        this.totalAccountAmountText = totalAccountAmountText;
    }

    public String getTotalFinancialAmountText() {
        return totalFinancialAmountText;
    }

    public void setTotalFinancialAmountText(String totalFinancialAmountText) {
        this.totalFinancialAmountText = totalFinancialAmountText;
    }

    public String getLoanAmountText() {
        return loanAmountText;
    }

    public void setLoanAmountText(String loanAmountText) {
        this.loanAmountText = loanAmountText;
    }

    public String getLoanSurplusAmountText() {
        return loanSurplusAmountText;
    }

    public void setLoanSurplusAmountText(String loanSurplusAmountText) {
        this.loanSurplusAmountText = loanSurplusAmountText;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * Getters return the raw field, which is null when nothing was assigned.
     */
    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getTotalAccountAmount() {
        return totalAccountAmount;
    }

    public void setTotalAccountAmount(String totalAccountAmount) {
        this.totalAccountAmount = totalAccountAmount;
    }

    public String getTotalFinancialAmount() {
        return totalFinancialAmount;
    }

    public void setTotalFinancialAmount(String totalFinancialAmount) {
        this.totalFinancialAmount = totalFinancialAmount;
    }

    public String getLoanCount() {
        return loanCount;
    }

    public void setLoanCount(String loanCount) {
        this.loanCount = loanCount;
    }

    public String getLoanAmount() {
        return loanAmount;
    }

    public void setLoanAmount(String loanAmount) {
        this.loanAmount = loanAmount;
    }

    public String getLoanSurplusAmount() {
        return loanSurplusAmount;
    }

    public void setLoanSurplusAmount(String loanSurplusAmount) {
        this.loanSurplusAmount = loanSurplusAmount;
    }
}
