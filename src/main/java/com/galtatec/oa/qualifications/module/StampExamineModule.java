/*
 * A plain mutable data holder with no logic: each private field is reached only through its getter
 * and setter, except status, which is also a public field. It describes one seal request, with its
 * company, department, seal name and type, times, notes, status and a reason with an Attachment.
 * It also carries refund data: a claim id, payer name, fee texts and the
 * RefundDetailByClaimIdModel.IncomeClaimStatement used by the refund screen. Amounts and times are
 * kept as display strings, not numbers or dates, so no formatting or parsing happens here. Unset
 * fields stay null, or 0 for the int fields.
 */
package com.galtatec.oa.qualifications.module;

import com.galtatec.oa.module.Attachment;
import com.galtatec.oa.refund.model.RefundDetailByClaimIdModel;

/**
 * 印章详情的实体类
 */
public class   StampExamineModule {

    /**
     * source defaults to 0 until set; sourceName is a separate text field, and changing one never
     * changes the other.
     */
    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    private int source;

    /**
     * Kept as preformatted display text, so callers cannot do arithmetic on it without parsing it
     * first.
     */
    private String adjustFeeText;

    public String getAdjustFeeText() {
        return adjustFeeText;
    }

    public void setAdjustFeeText(String adjustFeeText) {
        this.adjustFeeText = adjustFeeText;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    private String applyTime;
    /**
     * Defaults to 0 when no setter is called; no range of values is enforced.
     */
    private int watchFire;
    private String userName;
    private String id;
    private String belongCompany;//归属公司
    private String depName;//申请部门
    private String fullName;//印章名称
    private String type;//印章类型
    private String sealType;//章类型
    private String statusName;
    private String licenseType;//证照类型
    /**
     * Held as a String rather than a boolean, so any text a caller stores is returned unchanged.
     */
    private String ifSend;//是否领用

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    private String sourceName;

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public Attachment getReasonAttach() {
        return reasonAttach;
    }

    public void setReasonAttach(Attachment reasonAttach) {
        this.reasonAttach = reasonAttach;
    }

    private String reason;
    /**
     * Stays null until setReasonAttach is called, so readers must handle a missing attachment.
     */
    private  Attachment reasonAttach;

    public String getStartName() {
        return startName;
    }

    public void setStartName(String startName) {
        this.startName = startName;
    }

    private String startName;

    public String getTargetName() {
        return targetName;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    private String targetName;

    /**
     * Stored as a plain String, and no check ties it to the id or to incomeClaimStatement.
     */
    public String getIncomeClaimId() {
        return incomeClaimId;
    }

    public void setIncomeClaimId(String incomeClaimId) {
        this.incomeClaimId = incomeClaimId;
    }

    /***
     * 收款单使用,收款单id
     */
    private String incomeClaimId;

    public String getPayCompanyName() {
        return payCompanyName;
    }

    public void setPayCompanyName(String payCompanyName) {
        this.payCompanyName = payCompanyName;
    }

    /***打款方名称*/
    private String payCompanyName;

    /**
     * Display text only; it is kept apart from moneyText and adjustFeeText, and none of them is
     * derived from the others.
     */
    public String getRefundFeeText() {
        return refundFeeText;
    }

    public void setRefundFeeText(String refundFeeText) {
        this.refundFeeText = refundFeeText;
    }

    private String refundFeeText;

    /**
     * Uses the same nested type from which the refund detail screen reads the claim amount, the
     * claimant, the cost center and the linked income.
     */
    public RefundDetailByClaimIdModel.IncomeClaimStatement getIncomeClaimStatement() {
        return incomeClaimStatement;
    }

    public void setIncomeClaimStatement(RefundDetailByClaimIdModel.IncomeClaimStatement incomeClaimStatement) {
        this.incomeClaimStatement = incomeClaimStatement;
    }

    /**
     * 已认款列表项 对象
     */
    private RefundDetailByClaimIdModel.IncomeClaimStatement incomeClaimStatement;



    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }


    public String getMoneyText() {
        return moneyText;
    }

    public void setMoneyText(String moneyText) {
        this.moneyText = moneyText;
    }

    private String moneyText;

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    private String endTime;



    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPredictTime() {
        return predictTime;
    }

    public void setPredictTime(String predictTime) {
        this.predictTime = predictTime;
    }

    /**
     * Stored as a raw string; nothing checks that it parses as a time or comes before backTime.
     */
    private String predictTime;//预计返回时间

    public String getBackTime() {
        return backTime;
    }

    public void setBackTime(String backTime) {
        this.backTime = backTime;
    }

    private String backTime;//实际返回时间

    /**
     * 是否领用（证件借用）
     **/
    public String getIfSend() {
        return ifSend;
    }

    public void setIfSend(String ifSend) {
        this.ifSend =ifSend;
    }

    /**
     * 证件类型（证件借用）
     **/
    public String getLicenseType() {
        return licenseType;
    }

    public void setLicenseType(String licenseType) {
        this.licenseType = licenseType;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getSealType() {
        return sealType;
    }

    public void setSealType(String sealType) {
        this.sealType = sealType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }




    public String getDepName() {
        return depName;
    }

    public void setDepName(String depName) {
        this.depName = depName;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getUseTime() {
        return useTime;
    }

    public void setUseTime(String useTime) {
        this.useTime = useTime;
    }

    /**
     * useTime and applyTime are separate fields, so setting one leaves the other unchanged.
     */
    private String useTime;//申请时间


    /**
     * 备注（印章）
     **/
    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    private String note;



    /**
     * 归属公司（印章）
     **/
    public String getBelongCompany() {
        return belongCompany;
    }

    public void setBelongCompany(String belongCompany) {
        this.belongCompany = belongCompany;
    }

    /**
     * 状态
     */
    public int  status;

    public int getWatchFire() {
        return watchFire;
    }

    public void setWatchFire(int watchFire) {
        this.watchFire = watchFire;
    }

    /**
     * The getter and the public field read the same int, so a direct write to status is seen here
     * too; it defaults to 0.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
