/*
 * Holds a set of project money figures as display strings: finished expenses per month, year and
 * project, loans, repayments, invoices, market amounts and personal tax fees. The constructor
 * gives every field an empty string. Each getter/setter pair then reads or replaces one field with
 * no parsing or validation, so amounts keep whatever format the caller supplies.
 */
package com.galtatec.oa.module;

public class ProjectNumModule {
    /**
     * All seventeen fields are Strings, so no arithmetic or rounding happens here; any totals must
     * be worked out before the values are stored.
     */
    private String feeText;
    /**
     * The three finished-expense figures come in two forms, a plain field and a ...Text field,
     * e.g. monthFinishExpenseFee and monthFinishExpenseFeeText; setting one never updates its
     * partner, so callers that fill both must keep them in step.
     */
    private String monthFinishExpenseFee;
    private String yearFinishExpenseFeeText;
    private String yearFinishExpenseFee;
    private String monthFinishExpenseFeeText;
    private String projectFinishExpenseFee;
    private String projectFinishExpenseFeeText;
    private String monthLoanFeeText;
    private String yearLoanFeeText;
    private String loanFeeText;
    private String repayFeeText;
    private String realLoanFeeText;
    private String yearInvoiceFeeText;
    private String monthInvoiceFeeText;
    private String monthMarketAmountText;
    private String yearMarketAmountText;
    private String payPersonTaxFeeText;


    /**
     * Starts every field at "" rather than null, so a freshly built object returns a non-null
     * String from each getter; a setter called with null still replaces that default, after which
     * the matching getter returns null.
     */
    public ProjectNumModule() {
        this.feeText = "";
        this.monthFinishExpenseFee = "";
        this.yearFinishExpenseFeeText = "";
        this.yearFinishExpenseFee = "";
        this.monthFinishExpenseFeeText = "";
        this.projectFinishExpenseFee = "";
        this.projectFinishExpenseFeeText = "";
        this.monthLoanFeeText = "";
        this.yearLoanFeeText = "";
        this.loanFeeText = "";
        this.repayFeeText = "";
        this.realLoanFeeText = "";
        this.yearInvoiceFeeText = "";
        this.monthInvoiceFeeText = "";
        this.monthMarketAmountText = "";
        this.yearMarketAmountText = "";
        this.payPersonTaxFeeText = "";
    }

    public String getPayPersonTaxFeeText() {
        return payPersonTaxFeeText;
    }

    /**
     * Setters store the value exactly as given; a string such as "1,200.00" is kept with no
     * trimming or reformatting.
     */
    public void setPayPersonTaxFeeText(String payPersonTaxFeeText) {
        this.payPersonTaxFeeText = payPersonTaxFeeText;
    }

    public String getMonthMarketAmountText() {
        return this.monthMarketAmountText;
    }

    public void setMonthMarketAmountText(String monthMarketAmountText) {
        this.monthMarketAmountText = monthMarketAmountText;
    }

    public String getYearMarketAmountText() {
        return this.yearMarketAmountText;
    }

    public void setYearMarketAmountText(String yearMarketAmountText) {
        this.yearMarketAmountText = yearMarketAmountText;
    }

    public String getFeeText() {
        return this.feeText;
    }

    public void setFeeText(String feeText) {
        this.feeText = feeText;
    }

    public String getYearInvoiceFeeText() {
        return this.yearInvoiceFeeText;
    }

    public void setYearInvoiceFeeText(String yearInvoiceFeeText) {
        this.yearInvoiceFeeText = yearInvoiceFeeText;
    }

    public String getMonthInvoiceFeeText() {
        return this.monthInvoiceFeeText;
    }

    public void setMonthInvoiceFeeText(String monthInvoiceFeeText) {
        this.monthInvoiceFeeText = monthInvoiceFeeText;
    }

    public String getLoanFeeText() {
        return this.loanFeeText;
    }

    public void setLoanFeeText(String loanFeeText) {
        this.loanFeeText = loanFeeText;
    }

    public String getRepayFeeText() {
        return this.repayFeeText;
    }

    public void setRepayFeeText(String repayFeeText) {
        this.repayFeeText = repayFeeText;
    }

    /**
     * Kept apart from loanFeeText and repayFeeText; no field in this class is derived from
     * another, so each must be set on its own.
     */
    public String getRealLoanFeeText() {
        return this.realLoanFeeText;
    }

    public void setRealLoanFeeText(String realLoanFeeText) {
        this.realLoanFeeText = realLoanFeeText;
    }

    public String getMonthLoanFeeText() {
        return this.monthLoanFeeText;
    }

    public void setMonthLoanFeeText(String monthLoanFeeText) {
        this.monthLoanFeeText = monthLoanFeeText;
    }

    public String getYearLoanFeeText() {
        return this.yearLoanFeeText;
    }

    public void setYearLoanFeeText(String yearLoanFeeText) {
        this.yearLoanFeeText = yearLoanFeeText;
    }

    /**
     * Returns the plain month finished-expense value, not the text form read by
     * getMonthFinishExpenseFeeText.
     */
    public String getMonthFinishExpenseFee() {
        return this.monthFinishExpenseFee;
    }

    public void setMonthFinishExpenseFee(String monthFinishExpenseFee) {
        this.monthFinishExpenseFee = monthFinishExpenseFee;
    }

    public String getYearFinishExpenseFeeText() {
        return this.yearFinishExpenseFeeText;
    }

    public void setYearFinishExpenseFeeText(String yearFinishExpenseFeeText) {
        this.yearFinishExpenseFeeText = yearFinishExpenseFeeText;
    }

    public String getYearFinishExpenseFee() {
        return this.yearFinishExpenseFee;
    }

    public void setYearFinishExpenseFee(String yearFinishExpenseFee) {
        this.yearFinishExpenseFee = yearFinishExpenseFee;
    }

    public String getMonthFinishExpenseFeeText() {
        return this.monthFinishExpenseFeeText;
    }

    public void setMonthFinishExpenseFeeText(String monthFinishExpenseFeeText) {
        this.monthFinishExpenseFeeText = monthFinishExpenseFeeText;
    }

    /**
     * Project-level counterpart of the month and year finished-expense pairs; like them it has a
     * separate ...Text field set independently.
     */
    public String getProjectFinishExpenseFee() {
        return this.projectFinishExpenseFee;
    }

    public void setProjectFinishExpenseFee(String projectFinishExpenseFee) {
        this.projectFinishExpenseFee = projectFinishExpenseFee;
    }

    public String getProjectFinishExpenseFeeText() {
        return this.projectFinishExpenseFeeText;
    }

    public void setProjectFinishExpenseFeeText(String projectFinishExpenseFeeText) {
        this.projectFinishExpenseFeeText = projectFinishExpenseFeeText;
    }
}
