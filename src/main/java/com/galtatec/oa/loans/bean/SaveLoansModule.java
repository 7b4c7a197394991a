/*
 * Carries the fields of a prepayment or expense-application save request as a plain mutable bean
 * with getters and setters and no logic. Unlike SaveLoans2Module, it does not implement
 * Serializable and types its reviewer list as AuditUserModule.
 */
package com.galtatec.oa.loans.bean;

import com.galtatec.oa.module.AuditUserModule;

import java.util.List;

/**
 * Every field starts null and nothing here fills defaults, so any field whose setter is skipped
 * reads back as null.
 */
public class SaveLoansModule {


    /**
     * Stored apart from auditUserIdList. Nothing keeps the id list in step with these reviewer
     * objects.
     */
    private List<AuditUserModule> auditUserList;
    private List<String> auditUserIdList;//审核人
    private String useWay;//备注 费用申请用
    private String loanDesc;//用途 预支申请用
    private String collectionName;//收款人
    private String collectionBank;//收款行
    private String collectionBankSn;//联行号
    private String collectionBankNo;//收款行账号
    private String payType;
    /**
     * The amount is held as text with no parsing or range check, so whatever setLoanFee receives
     * is returned unchanged.
     */
    private String loanFee;//预支申请总金额,只用于编辑
    private String id;//预支或费用申请id
    private String cateType; //预支类型(1:借款单(资金),2:备用金(部门)
    /**
     * Held as a String, so codes are compared as text such as "1" or "2".
     */
    private String type;// 预支类型 1-常规预支、2-项目预支。费用申请 1-常规申请、2-项目申请
    private String costCenterId;


    public List<AuditUserModule> getAuditUserList() {
        return auditUserList;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through
     * getAuditUserList.
     */
    public void setAuditUserList(List<AuditUserModule> auditUserList) {
        this.auditUserList = auditUserList;
    }

    public List<String> getAuditUserIdList() {
        return auditUserIdList;
    }

    public void setAuditUserIdList(List<String> auditUserIdList) {
        this.auditUserIdList = auditUserIdList;
    }

    public String getUseWay() {
        return useWay;
    }

    public void setUseWay(String useWay) {
        this.useWay = useWay;
    }

    public String getLoanDesc() {
        return loanDesc;
    }

    public void setLoanDesc(String loanDesc) {
        this.loanDesc = loanDesc;
    }

    public String getCollectionName() {
        return collectionName;
    }

    public void setCollectionName(String collectionName) {
        this.collectionName = collectionName;
    }

    public String getCollectionBank() {
        return collectionBank;
    }

    public void setCollectionBank(String collectionBank) {
        this.collectionBank = collectionBank;
    }

    public String getCollectionBankSn() {
        return collectionBankSn;
    }

    public void setCollectionBankSn(String collectionBankSn) {
        this.collectionBankSn = collectionBankSn;
    }

    public String getCollectionBankNo() {
        return collectionBankNo;
    }

    public void setCollectionBankNo(String collectionBankNo) {
        this.collectionBankNo = collectionBankNo;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getLoanFee() {
        return loanFee;
    }

    public void setLoanFee(String loanFee) {
        this.loanFee = loanFee;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCateType() {
        return cateType;
    }

    public void setCateType(String cateType) {
        this.cateType = cateType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCostCenterId() {
        return costCenterId;
    }

    public void setCostCenterId(String costCenterId) {
        this.costCenterId = costCenterId;
    }
}
