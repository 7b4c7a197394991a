/*
 * Holds one page of approval items: four int counters describe the page, and a list of
 * ExamineChildList entries carries the items. Each entry bundles ids, submitter and auditor names,
 * an int status, three lists of AuditRecord plus one current AuditRecord, a string flow-type
 * prefix and a set of typed detail objects. All state sits in plain fields reached through getters
 * and setters, and no call order is required. The only logic is two getters that replace a null or
 * empty string with a fixed fallback: projectCategory becomes "0" and AuditRecord.moduleCode
 * becomes an empty string.
 */
package com.galtatec.oa.module;

import android.text.TextUtils;

import com.galtatec.oa.loans.bean.SaveLoans2Module;
import com.galtatec.oa.lock.module.ProjectArchiveLackModule;
import com.galtatec.oa.qualifications.module.StampExamineModule;

import java.util.List;

/**
 * Page wrapper. Each field keeps its Java default, 0 or null, until its setter runs, and nothing
 * here checks the values or links them.
 */
public class ExamineApproveModule {

    /**
     * Nothing stops a zero or negative page number or size from being stored.
     */
    private int pageNum;
    private int pageSize;
    /**
     * pages and total are stored apart from pageNum and pageSize, and nothing derives one from
     * another. A caller that wants them consistent, for example total 45 with pageSize 10 and
     * pages 5, has to set every one itself.
     */
    private int pages;
    private int total;
    /**
     * Null until setList is called, so code that walks the page must check for null as well as for
     * an empty list.
     */
    private List<ExamineChildList> list;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Returns the stored list itself, so adding or removing entries through the result changes
     * this page.
     */
    public List<ExamineChildList> getList() {
        return list;
    }

    public void setList(List<ExamineChildList> list) {
        this.list = list;
    }

    /**
     * One item awaiting or past approval. Most getters return their field unchanged, and every
     * reference field starts as null, including the three record lists.
     */
    public static class ExamineChildList {
        private String id;
        private String businessCode;
        private String moduleCode;
        private String moduleId;
        private String moduleName;//单据名称
        private String payCompanyName;//开票单位
        private String perFlowId;//父id
        private String businessId;//业务id
        private String submitUserId;//申请人id
        private String submitUserName;//申请人姓名
        private String submitDepName;//申请部门
        private String submitReason; //提交原因
        private String auditUserId; //审核人id
        private String auditUserName; //审核人名字
        /**
         * When unset, the int defaults to 0, the value the comment gives to the pending state, so
         * an item whose status was never set reads as pending.
         */
        private int auditStatus; //状态 0待审核，1审核通过，2审核拒绝
        private List<AuditRecord> auditRecords; //审核当前节点记录表
        private List<AuditRecord> auditRefuseRecords; //审核人拒绝理由列表
        private AuditRecord auditRecord; //当前审核人的审核理由记录
        /**
         * filingChild2Module and projectModule share the type ProjectFilingChild2Module, so only
         * the field that holds an object tells the two apart.
         */
        private ProjectFilingChild2Module filingChild2Module; //报备
        /**
         * sealExamineModule, adjustmentAccounts, fundModule, borrowingExamineModule,
         * lendingExamineModule and refund all use StampExamineModule, so an object's type does not
         * say which kind of detail it is; only its field does. Nothing in this class limits how
         * many detail fields are set at once.
         */
        private StampExamineModule sealExamineModule; //盖章审批
        private SaveModInvoiceModule invoiceModule;//发票详情
        private SaveModExpenseModule modExpenseModule;//报销详情
        private SaveLoans2Module saveLoans2Module;//借款详情
        private ProjectArchiveLackModule saveProjectArchiveLackModule;//缺件单详情
        /**
         * Held as a String even though its comment lists numeric codes, so it must be compared as
         * text such as "10" rather than as an int.
         */
        private String moduleNamePrefix;// 流程类型：10为盖章审核/EXAMINE_SEAL  20为工单流程/EXAMINE_ORIGINAL  21为缺件单/ EXAMINE_DEFECT 30借款单
        private StampExamineModule adjustmentAccounts;//调账modul
        private StampExamineModule fundModule;//用资金模块
        private ProjectFilingChild2Module projectModule;//项目模块
        private StampExamineModule borrowingExamineModule;//借款模块
        private StampExamineModule lendingExamineModule;//放款模块
        private StampExamineModule refund;//退款模块
        private String projectCategory; // 项目类型
        /**
         * auditAction and auditTarget are public and also have accessors, so writing the field
         * directly and calling the setter change the same value.
         */
        public String auditAction;
        public String auditTarget;
        /**
         * A third record list beside auditRecords and auditRefuseRecords, and like them it is null
         * until its setter runs.
         */
        private List<AuditRecord> auditPassReasonRecords;
        /**
         * Returns the stored list, not a copy.
         */
        public List<AuditRecord> getAuditPassReasonRecords() {
            return auditPassReasonRecords;
        }

        public StampExamineModule getRefund() {
            return refund;
        }

        public void setRefund(StampExamineModule refund) {
            this.refund = refund;
        }

        public void setAuditPassReasonRecords(List<AuditRecord> auditPassReasonRecords) {
            this.auditPassReasonRecords = auditPassReasonRecords;
        }

        public String getModuleNamePrefix() {
            return moduleNamePrefix;
        }

        public void setModuleNamePrefix(String moduleNamePrefix) {
            this.moduleNamePrefix = moduleNamePrefix;
        }

        public StampExamineModule getAdjustmentAccounts() {
            return adjustmentAccounts;
        }

        public void setAdjustmentAccounts(StampExamineModule adjustmentAccounts) {
            this.adjustmentAccounts = adjustmentAccounts;
        }

        public StampExamineModule getFundModule() {
            return fundModule;
        }

        public void setFundModule(StampExamineModule fundModule) {
            this.fundModule = fundModule;
        }

        public StampExamineModule getBorrowingExamineModule() {
            return borrowingExamineModule;
        }

        public void setBorrowingExamineModule(StampExamineModule borrowingExamineModule) {
            this.borrowingExamineModule = borrowingExamineModule;
        }

        public StampExamineModule getLendingExamineModule() {
            return lendingExamineModule;
        }

        public void setLendingExamineModule(StampExamineModule lendingExamineModule) {
            this.lendingExamineModule = lendingExamineModule;
        }

        public StampExamineModule getSealExamineModule() {
            return sealExamineModule;
        }

        public void setSealExamineModule(StampExamineModule sealExamineModule) {
            this.sealExamineModule = sealExamineModule;
        }

        public ProjectArchiveLackModule getSaveProjectArchiveLackModule() {
            return saveProjectArchiveLackModule;
        }

        public void setSaveProjectArchiveLackModule(ProjectArchiveLackModule saveProjectArchiveLackModule) {
            this.saveProjectArchiveLackModule = saveProjectArchiveLackModule;
        }

        /**
         * Never returns null or empty, because TextUtils.isEmpty is true for null and for a
         * zero-length string and both cases give "0". A stored " " has length 1 and comes back
         * unchanged, as does "2". The setter still stores the raw value, so the field itself may
         * be null even though this getter hides it.
         */
        public String getProjectCategory() {
            if(TextUtils.isEmpty(projectCategory)) {
                return "0";
            }
            return projectCategory;
        }

        public void setProjectCategory(String projectCategory) {
            this.projectCategory = projectCategory;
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

        public SaveLoans2Module getSaveLoans2Module() {
            return saveLoans2Module;
        }

        public void setSaveLoans2Module(SaveLoans2Module saveLoans2Module) {
            this.saveLoans2Module = saveLoans2Module;
        }

        public String getModuleId() {
            return moduleId;
        }

        public void setModuleId(String moduleId) {
            this.moduleId = moduleId;
        }

        public ProjectFilingChild2Module getFilingChild2Module() {
            return filingChild2Module;
        }

        public void setFilingChild2Module(ProjectFilingChild2Module filingChild2Module) {
            this.filingChild2Module = filingChild2Module;
        }

        public SaveModExpenseModule getModExpenseModule() {
            return modExpenseModule;
        }

        public void setModExpenseModule(SaveModExpenseModule modExpenseModule) {
            this.modExpenseModule = modExpenseModule;
        }

        /**
         * Returns the raw int with no range check, so a value outside those in the field comment
         * passes through as is.
         */
        public int getAuditStatus() {
            return auditStatus;
        }

        public void setAuditStatus(int auditStatus) {
            this.auditStatus = auditStatus;
        }



       public ProjectFilingChild2Module getProjectModule() {
           return projectModule;
       }

       public void setProjectModule(ProjectFilingChild2Module projectModule) {
           this.projectModule = projectModule;
       }

       public SaveModInvoiceModule getInvoiceModule() {
            return invoiceModule;
        }

        public void setInvoiceModule(SaveModInvoiceModule invoiceModule) {
            this.invoiceModule = invoiceModule;
        }

        public List<AuditRecord> getAuditRefuseRecords() {
            return auditRefuseRecords;
        }

        public void setAuditRefuseRecords(List<AuditRecord> auditRefuseRecords) {
            this.auditRefuseRecords = auditRefuseRecords;
        }

        /**
         * This getter and getAuditRefuseRecords return the stored lists, so changes made through
         * them are seen by every holder of this item.
         */
        public List<AuditRecord> getAuditRecords() {
            return auditRecords;
        }

        public void setAuditRecords(List<AuditRecord> auditRecords) {
            this.auditRecords = auditRecords;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getBusinessCode() {
            return businessCode;
        }

        public void setBusinessCode(String businessCode) {
            this.businessCode = businessCode;
        }

        public String getModuleCode() {
            return moduleCode;
        }

        public void setModuleCode(String moduleCode) {
            this.moduleCode = moduleCode;
        }

        public String getModuleName() {
            return moduleName;
        }

        public void setModuleName(String moduleName) {
            this.moduleName = moduleName;
        }

        public String getPerFlowId() {
            return perFlowId;
        }

        public void setPerFlowId(String perFlowId) {
            this.perFlowId = perFlowId;
        }

        public String getBusinessId() {
            return businessId;
        }

        public void setBusinessId(String businessId) {
            this.businessId = businessId;
        }

        public String getSubmitUserId() {
            return submitUserId;
        }

        public void setSubmitUserId(String submitUserId) {
            this.submitUserId = submitUserId;
        }

        public String getPayCompanyName() {
            return payCompanyName;
        }

        public void setPayCompanyName(String payCompanyName) {
            this.payCompanyName = payCompanyName;
        }

        public String getSubmitDepName() {
            return submitDepName;
        }

        public void setSubmitDepName(String submitDepName) {
            this.submitDepName = submitDepName;
        }

        public String getSubmitUserName() {
            return submitUserName;
        }

        public void setSubmitUserName(String submitUserName) {
            this.submitUserName = submitUserName;
        }

        public String getSubmitReason() {
            return submitReason;
        }

        public void setSubmitReason(String submitReason) {
            this.submitReason = submitReason;
        }

        public String getAuditUserId() {
            return auditUserId;
        }

        public void setAuditUserId(String auditUserId) {
            this.auditUserId = auditUserId;
        }

        public String getAuditUserName() {
            return auditUserName;
        }

        public void setAuditUserName(String auditUserName) {
            this.auditUserName = auditUserName;
        }

        /**
         * A single current record kept apart from the lists above; setting it does not add it to
         * auditRecords or any other list.
         */
        public AuditRecord getAuditRecord() {
            return auditRecord;
        }

        public void setAuditRecord(AuditRecord auditRecord) {
            this.auditRecord = auditRecord;
        }

    }


    /**
     * One approval step record. Every field is public and also has accessors, so direct field
     * writes and setters are interchangeable. recordType and auditStatus default to 0, and the
     * string fields default to null.
     */
    public static class AuditRecord {
        public String id;
        public String businessCode;
        public String businessId;
        public String flowId;
        public String moduleCode;
        public String moduleName;
        public String projectType;
        public String auditUserName; //审批人
        public String submitUserName; //申请人
        public int recordType;
        public int auditStatus;
        public String auditReason;
        public String businessItem;
        /**
         * The date is kept as a String, and no parsing or format check happens in this class.
         */
        public String auditDate;
        public String auditTarget;
        public String auditAction;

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

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getBusinessCode() {
            return businessCode;
        }

        public void setBusinessCode(String businessCode) {
            this.businessCode = businessCode;
        }

        public String getBusinessId() {
            return businessId;
        }

        public void setBusinessId(String businessId) {
            this.businessId = businessId;
        }

        public String getFlowId() {
            return flowId;
        }

        public void setFlowId(String flowId) {
            this.flowId = flowId;
        }

        public String getModuleCode() {
            // Turns null or an empty string into "", so callers can call String methods on the
            // result without a null check. Any other value, whitespace included, comes back
            // unchanged. This is the only getter in the class that substitutes a value, and the
            // public field itself may still be null when read directly.
            if(TextUtils.isEmpty(moduleCode)) {
                return "";
            }
            return moduleCode;
        }

        public void setModuleCode(String moduleCode) {
            this.moduleCode = moduleCode;
        }

        public String getModuleName() {
            return moduleName;
        }

        public void setModuleName(String moduleName) {
            this.moduleName = moduleName;
        }

        public String getProjectType() {
            return projectType;
        }

        public void setProjectType(String projectType) {
            this.projectType = projectType;
        }

        public String getAuditUserName() {
            return auditUserName;
        }

        public void setAuditUserName(String auditUserName) {
            this.auditUserName = auditUserName;
        }

        public String getSubmitUserName() {
            return submitUserName;
        }

        public void setSubmitUserName(String submitUserName) {
            this.submitUserName = submitUserName;
        }

        public int getRecordType() {
            return recordType;
        }

        public void setRecordType(int recordType) {
            this.recordType = recordType;
        }

        public int getAuditStatus() {
            return auditStatus;
        }

        public void setAuditStatus(int auditStatus) {
            this.auditStatus = auditStatus;
        }

        public String getAuditReason() {
            return auditReason;
        }

        public void setAuditReason(String auditReason) {
            this.auditReason = auditReason;
        }

        public String getBusinessItem() {
            return businessItem;
        }

        public void setBusinessItem(String businessItem) {
            this.businessItem = businessItem;
        }

        public String getAuditDate() {
            return auditDate;
        }

        public void setAuditDate(String auditDate) {
            this.auditDate = auditDate;
        }

    }

}
