/*
 * Holds one ticket record tied to a loan: its description, fee, status, reject reason, item
 * counts, approvers, three lists of expense items, meeting details and linked project info. Fields
 * are set and read through plain accessors with no checks or derived values, so every count and
 * list holds only what was put there. Because the class implements Serializable, any non-null
 * object it references must itself be serializable, or writing the record fails with
 * NotSerializableException.
 */
package com.galtatec.oa.module;

import com.galtatec.common.module.UserInfoListProjectModule;

import java.io.Serializable;
import java.util.List;

public class SaveTicketLoanModule implements Serializable {

    /**
     * The only field with a starting value: a fresh instance sorts as type 1 until setSortType
     * changes it.
     */
    private int sortType = 1;
    private String id;
    private String ticketDesc;
    /**
     * The fee is a string; nothing here parses it or sums it from ticketItemList.
     */
    private String ticketFee;
    private String status;
    private String loanId;
    private String rejectReason;
    /**
     * Counts are strings and are never computed from dangerItemList or ticketItemList in this
     * class, so they can differ from those lists' sizes.
     */
    private String totalItemCount;
    private String dangerItemCount;
    private String auditUserIds;//审批人ID
    /**
     * Approvers appear in three independent forms: auditUserIds as one string, auditUserIdList as
     * separate ids, and auditUserList as full user entries; setting one does not update the
     * others.
     */
    private List<String> auditUserIdList;
    private List<UserInfoListProjectModule.ListBean> auditUserList;
    /**
     * The three item lists share one element type and are kept separately; each stays null until
     * its setter is called.
     */
    private List<SaveModExpenseModule.ExpenseItemList> dangerItemList;
    private List<SaveModExpenseModule.ExpenseItemList> ticketItemList;
    private List<SaveModExpenseModule.ExpenseItemList> rejectItemList;
    private int meetingType;//会议类型
    /**
     * Primitive int, so it reads 0 until set, and it is not derived from rejectItemList.
     */
    private int expenseRejectCount;
    private MeetingAttachment meetingAttachment;
    /**
     * Public field that also has accessors, so it can be read or replaced either way.
     */
    public ProjectFilingChild2Module projectInfo;

    public MeetingAttachment getMeetingAttachment() {
        return meetingAttachment;
    }

    public void setMeetingAttachment(MeetingAttachment meetingAttachment) {
        this.meetingAttachment = meetingAttachment;
    }

    public int getMeetingType() {
        return meetingType;
    }

    public void setMeetingType(int meetingType) {
        this.meetingType = meetingType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<UserInfoListProjectModule.ListBean> getAuditUserList() {
        return auditUserList;
    }

    public void setAuditUserList(List<UserInfoListProjectModule.ListBean> auditUserList) {
        this.auditUserList = auditUserList;
    }

    public ProjectFilingChild2Module getProjectInfo() {
        return projectInfo;
    }

    public void setProjectInfo(ProjectFilingChild2Module projectInfo) {
        this.projectInfo = projectInfo;
    }

    public int getSortType() {
        return sortType;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    public String getTicketDesc() {
        return ticketDesc;
    }

    public void setTicketDesc(String ticketDesc) {
        this.ticketDesc = ticketDesc;
    }

    public String getTicketFee() {
        return ticketFee;
    }

    public void setTicketFee(String ticketFee) {
        this.ticketFee = ticketFee;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getLoanId() {
        return loanId;
    }

    public void setLoanId(String loanId) {
        this.loanId = loanId;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }

    public List<SaveModExpenseModule.ExpenseItemList> getRejectItemList() {
        return rejectItemList;
    }

    public void setRejectItemList(List<SaveModExpenseModule.ExpenseItemList> rejectItemList) {
        this.rejectItemList = rejectItemList;
    }

    public int getExpenseRejectCount() {
        return expenseRejectCount;
    }

    public void setExpenseRejectCount(int expenseRejectCount) {
        this.expenseRejectCount = expenseRejectCount;
    }

    public String getTotalItemCount() {
        return totalItemCount;
    }

    public void setTotalItemCount(String totalItemCount) {
        this.totalItemCount = totalItemCount;
    }

    public String getDangerItemCount() {
        return dangerItemCount;
    }

    public void setDangerItemCount(String dangerItemCount) {
        this.dangerItemCount = dangerItemCount;
    }

    public List<SaveModExpenseModule.ExpenseItemList> getDangerItemList() {
        return dangerItemList;
    }

    public void setDangerItemList(List<SaveModExpenseModule.ExpenseItemList> dangerItemList) {
        this.dangerItemList = dangerItemList;
    }

    public String getAuditUserIds() {
        return auditUserIds;
    }

    public void setAuditUserIds(String auditUserIds) {
        this.auditUserIds = auditUserIds;
    }

    public List<String> getAuditUserIdList() {
        return auditUserIdList;
    }

    public void setAuditUserIdList(List<String> auditUserIdList) {
        this.auditUserIdList = auditUserIdList;
    }

    public List<SaveModExpenseModule.ExpenseItemList> getTicketItemList() {
        return ticketItemList;
    }

    public void setTicketItemList(List<SaveModExpenseModule.ExpenseItemList> ticketItemList) {
        this.ticketItemList = ticketItemList;
    }
}
