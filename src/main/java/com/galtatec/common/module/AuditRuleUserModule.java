/*
 * Serializable data holder for an audit rule: its name and URL, five independent boolean check
 * flags, a list of users and a list of check messages. Every field is private with a plain getter
 * and setter and no validation, so object fields stay null and flags stay false until set.
 */
package com.galtatec.common.module;

import java.io.Serializable;
import java.util.List;

/**
 * Suppresses every warning for the class; no serialVersionUID is declared, so the runtime derives
 * one from the class shape, and adding or removing a field stops earlier serialised instances from
 * being read back.
 */
@SuppressWarnings("ALL")
public class AuditRuleUserModule implements Serializable{

    /**
     * auditRuleName : 某某规则
     * modCheck : true
     * incomeClaimCheck : false
     * modExpenseCheck : true
     * modLoanCheck : true
     * modInvoiceCheck : true
     * modCheckMessage : ["模块审核提示：","收入审核","费用审核"]
     */

    private String auditRuleName;
    private String auditRuleUrl;
    private boolean modCheck;
    private boolean incomeClaimCheck;
    private boolean modExpenseCheck;
    private boolean modLoanCheck;
    private boolean modInvoiceCheck;
    /**
     * Serialising this object also serialises each element, so ListBean must be Serializable or
     * writeObject throws NotSerializableException.
     */
    private List<UserInfoListProjectModule.ListBean> userInfoList;
    private List<String> modCheckMessage;

    /**
     * Returns the stored list itself, so edits by the caller change this object's state.
     */
    public List<String> getModCheckMessage() {
        return modCheckMessage;
    }

    public void setModCheckMessage(List<String> modCheckMessage) {
        this.modCheckMessage = modCheckMessage;
    }

    public String getAuditRuleName() {
        return auditRuleName;
    }

    public void setAuditRuleName(String auditRuleName) {
        this.auditRuleName = auditRuleName;
    }

    public String getAuditRuleUrl() {
        return auditRuleUrl;
    }

    public void setAuditRuleUrl(String auditRuleUrl) {
        this.auditRuleUrl = auditRuleUrl;
    }

    public List<UserInfoListProjectModule.ListBean> getUserInfoList() {
        return userInfoList;
    }

    public void setUserInfoList(List<UserInfoListProjectModule.ListBean> userInfoList) {
        this.userInfoList = userInfoList;
    }

    public boolean isModCheck() {
        return modCheck;
    }

    public void setModCheck(boolean modCheck) {
        this.modCheck = modCheck;
    }

    public boolean isIncomeClaimCheck() {
        return incomeClaimCheck;
    }

    public void setIncomeClaimCheck(boolean incomeClaimCheck) {
        this.incomeClaimCheck = incomeClaimCheck;
    }

    public boolean isModExpenseCheck() {
        return modExpenseCheck;
    }

    public void setModExpenseCheck(boolean modExpenseCheck) {
        this.modExpenseCheck = modExpenseCheck;
    }

    public boolean isModLoanCheck() {
        return modLoanCheck;
    }

    public void setModLoanCheck(boolean modLoanCheck) {
        this.modLoanCheck = modLoanCheck;
    }

    public boolean isModInvoiceCheck() {
        return modInvoiceCheck;
    }

    public void setModInvoiceCheck(boolean modInvoiceCheck) {
        this.modInvoiceCheck = modInvoiceCheck;
    }

}
