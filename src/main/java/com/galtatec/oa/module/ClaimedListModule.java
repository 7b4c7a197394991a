/*
 * Holds one page of claimed income records as plain Serializable data. The outer object carries
 * the paging counters, a result string and two preformatted fee totals, and its list holds one
 * LiseBean per record. Every member is set and read through matching getters and setters with no
 * checks or derivation, except getClaimUserId, which turns a null or empty id into "". LiseBean is
 * an inner class, so each record is tied to an outer ClaimedListModule instance, while IncomeExt
 * is a static nested holder of extra income data that stands on its own. All three types implement
 * Serializable, so a whole page, including each record's selection state, can be written through
 * Java serialization as one object graph.
 */
package com.galtatec.oa.module;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/**
 * pageNum, pageSize, pages and total are stored as given and are never checked against each other
 * or against the list size, so a page with pageSize 10 and total 25 may hold fewer than 10 items.
 */
public class ClaimedListModule implements Serializable {
    /**
     * result is kept as a raw string; nothing in this class parses it.
     */
    private String result;
    private int pageNum;
    private int pageSize;
    private int pages;
    private int total;
    /**
     * Both Text totals are display strings stored alongside the records and are never computed
     * from the list, so changing a record's claimFee does not update monthClaimFeeText or
     * yearClaimFeeText.
     */
    private String monthClaimFeeText;
    private String yearClaimFeeText;
    /**
     * Null until setList is called; getList returns this same list reference, so changes made
     * through it alter this object.
     */
    private List<LiseBean> list;

    public String getMonthClaimFeeText() {
        return monthClaimFeeText;
    }

    public void setMonthClaimFeeText(String monthClaimFeeText) {
        this.monthClaimFeeText = monthClaimFeeText;
    }

    public String getYearClaimFeeText() {
        return yearClaimFeeText;
    }

    public void setYearClaimFeeText(String yearClaimFeeText) {
        this.yearClaimFeeText = yearClaimFeeText;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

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

    public List<LiseBean> getList() {
        return list;
    }

    public void setList(List<LiseBean> list) {
        this.list = list;
    }

    /**
     * Non-static inner class: each LiseBean keeps a hidden reference to the ClaimedListModule that
     * created it, so it can only be built through an outer instance, and serializing a single
     * LiseBean also writes that enclosing module and its whole list.
     */
    public class LiseBean implements Serializable {
        /**
         * Most fields are public and also have getters and setters; writing the field directly and
         * calling the setter have the same effect, since every setter here only assigns.
         */
        public String id;
        public String code;
        public String payerName;
        public String incomeCompanyId;
        public String incomeCompanyName;
        public String incomeId;
        /**
         * Each amount comes as a pair, a raw value such as incomeFee and a separate Text form such
         * as incomeFeeText; nothing here keeps the two in step, so set both when changing an
         * amount.
         */
        public String incomeFee;
        public String uninvoiceFee;
        public String uninvoiceFeeText;
        public String incomeFeeText;
        /*认领费用*/
        public String claimFee;
        public String claimFeeText;
        /**
         * status and stateType are plain ints with no meanings defined in this class; both default
         * to 0 when never set.
         */
        public int status;
        public String incomeTime;
        public String incomeDesc;//'收入描述',
        public String recordUserId;
        /**
         * incomeDays is held as a string, not a number, so callers must parse it before any
         * arithmetic.
         */
        public String incomeDays;
        public String unclaimFee;
        public String unclaimFeeText;
        public String totalInvoiceFee;
        public String totalInvoiceFeeText;
        public String incomeUserId;
        public String incomeUserName;
        public String claimUserId;
        public String claimUserName;
        public String createdAt;
        public String updatedAt;
        public String payCompanyId;
        public String payCompanyName;
        /**
         * claimTime, incomeTime, createdAt and updatedAt are strings with no format enforced here.
         */
        public String claimTime;
    /*1 - 甲方支付, 2
    - 管理费用
    - 3, 4
    - 权责发生*/
        public int claimType;
        public int stateType;
        public String projectId;
        public String projectName;
        public String realIncomeClaimId;
        /*0-未申请，1 待审核 ，2已拒绝 ，3已通过 ，4已退款*/
        private int refundStatus;
        //'收入管理费-导入类型 0 : 手动 1:程序  2：数据图'
        private int importType;

        public String costCenterId;//费用中心id

        public String costCenterName;//费用中心名称

        public String costCenterCode;//费用中心 code
        //收入扩展信息
        private IncomeExt incomeExt;

        /**
         * Private, so unlike most fields it is reachable only through getProjectInfo and
         * setProjectInfo; it stays null unless set, and the getter returns it without a null
         * guard.
         */
        private ProjectFilingChild2Module projectInfo;

        public String bankAccounts;

        public String getBankAccounts() {
            return bankAccounts;
        }

        public void setBankAccounts(String bankAccounts) {
            this.bankAccounts = bankAccounts;
        }

        /**
         * Returns null when the record has no extension data, so call
         * getIncomeExt().getStatementId() only after a null check.
         */
        public IncomeExt getIncomeExt() {
            return incomeExt;
        }

        public void setIncomeExt(IncomeExt incomeExt) {
            this.incomeExt = incomeExt;
        }

        /**
         * importType defaults to 0, which the code list above gives as the manual import type.
         */
        public int getImportType() {
            return importType;
        }

        public void setImportType(int importType) {
            this.importType = importType;
        }



        /**
         * Returns 0 when never set, which under the refund codes above means not applied.
         */
        public int getRefundStatus() {
            return refundStatus;
        }

        public void setRefundStatus(int refundStatus) {
            this.refundStatus = refundStatus;
        }

        public String getRealIncomeClaimId() {
            return realIncomeClaimId;
        }

        public void setRealIncomeClaimId(String realIncomeClaimId) {
            this.realIncomeClaimId = realIncomeClaimId;
        }

        public String getCostCenterId() {
            return costCenterId;
        }

        public void setCostCenterId(String costCenterId) {
            this.costCenterId = costCenterId;
        }

        public String getCostCenterName() {
            return costCenterName;
        }

        public void setCostCenterName(String costCenterName) {
            this.costCenterName = costCenterName;
        }

        public String getCostCenterCode() {
            return costCenterCode;
        }

        public void setCostCenterCode(String costCenterCode) {
            this.costCenterCode = costCenterCode;
        }

        public int getStateType() {
            return stateType;
        }

        public void setStateType(int stateType) {
            this.stateType = stateType;
        }

        public String getTotalInvoiceFee() {
            return totalInvoiceFee;
        }

        public void setTotalInvoiceFee(String totalInvoiceFee) {
            this.totalInvoiceFee = totalInvoiceFee;
        }

        /**
         * Defaults to "" rather than null, so getIncomeStr never returns null unless
         * setIncomeStr(null) is called.
         */
        private String incomeStr = "";

        public String getIncomeStr() {
            return incomeStr;
        }

        public void setIncomeStr(String incomeStr) {
            this.incomeStr = incomeStr;
        }

        /**
         * Starts false and is not transient, so the selection is carried along when the record is
         * serialized; because the setter is named setSelect and the getter isSelect, bean-style
         * tools see the property as select.
         */
        private boolean isSelect = false;

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public String getUninvoiceFee() {
            return uninvoiceFee;
        }

        public String getUninvoiceFeeText() {
            return uninvoiceFeeText;
        }

        public void setUninvoiceFeeText(String uninvoiceFeeText) {
            this.uninvoiceFeeText = uninvoiceFeeText;
        }

        public void setUninvoiceFee(String uninvoiceFee) {
            this.uninvoiceFee = uninvoiceFee;
        }

        public ProjectFilingChild2Module getProjectInfo() {
            return projectInfo;
        }

        public void setProjectInfo(ProjectFilingChild2Module projectInfo) {
            this.projectInfo = projectInfo;
        }

        public String getProjectName() {
            return projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public String getProjectId() {
            return projectId;
        }

        public void setProjectId(String projectId) {
            this.projectId = projectId;
        }

        /**
         * claimType defaults to 0, which is not among the listed codes 1 to 4, so an unset record
         * carries no listed claim type.
         */
        public int getClaimType() {
            return claimType;
        }

        public void setClaimType(int claimType) {
            this.claimType = claimType;
        }

        public String getPayCompanyId() {
            return payCompanyId;
        }

        public void setPayCompanyId(String payCompanyId) {
            this.payCompanyId = payCompanyId;
        }

        public String getPayCompanyName() {
            return payCompanyName;
        }

        public void setPayCompanyName(String payCompanyName) {
            this.payCompanyName = payCompanyName;
        }

        public String getClaimTime() {
            return claimTime;
        }

        public void setClaimTime(String claimTime) {
            this.claimTime = claimTime;
        }

        public String getTotalInvoiceFeeText() {
            return totalInvoiceFeeText;
        }

        public void setTotalInvoiceFeeText(String totalInvoiceFeeText) {
            this.totalInvoiceFeeText = totalInvoiceFeeText;
        }

        /**
         * Normalises a missing id: TextUtils.isEmpty is true for both null and "", so either
         * yields "", and callers can compare or call methods on the result without a null check;
         * for example a record with claimUserId null returns "". The public field claimUserId
         * itself may still be null when read directly.
         */
        public String getClaimUserId() {
            if (TextUtils.isEmpty(claimUserId)) {
                return "";
            } else {
                return claimUserId;
            }
        }

        public void setClaimUserId(String claimUserId) {
            this.claimUserId = claimUserId;
        }

        public String getIncomeId() {
            return incomeId;
        }

        public void setIncomeId(String incomeId) {
            this.incomeId = incomeId;
        }

        public String getIncomeUserId() {
            return incomeUserId;
        }

        public void setIncomeUserId(String incomeUserId) {
            this.incomeUserId = incomeUserId;
        }

        public String getIncomeUserName() {
            return incomeUserName;
        }

        public void setIncomeUserName(String incomeUserName) {
            this.incomeUserName = incomeUserName;
        }

        public String getClaimUserName() {
            return claimUserName;
        }

        public void setClaimUserName(String claimUserName) {
            this.claimUserName = claimUserName;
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

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getPayerName() {
            return payerName;
        }

        public void setPayerName(String payerName) {
            this.payerName = payerName;
        }

        public String getIncomeCompanyId() {
            return incomeCompanyId;
        }

        public void setIncomeCompanyId(String incomeCompanyId) {
            this.incomeCompanyId = incomeCompanyId;
        }

        public String getIncomeCompanyName() {
            return incomeCompanyName;
        }

        public void setIncomeCompanyName(String incomeCompanyName) {
            this.incomeCompanyName = incomeCompanyName;
        }

        public String getIncomeFee() {
            return incomeFee;
        }

        public void setIncomeFee(String incomeFee) {
            this.incomeFee = incomeFee;
        }

        public String getIncomeFeeText() {
            return incomeFeeText;
        }

        public void setIncomeFeeText(String incomeFeeText) {
            this.incomeFeeText = incomeFeeText;
        }

        public String getClaimFee() {
            return claimFee;
        }

        public void setClaimFee(String claimFee) {
            this.claimFee = claimFee;
        }

        public String getClaimFeeText() {
            return claimFeeText;
        }

        public void setClaimFeeText(String claimFeeText) {
            this.claimFeeText = claimFeeText;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getIncomeTime() {
            return incomeTime;
        }

        public void setIncomeTime(String incomeTime) {
            this.incomeTime = incomeTime;
        }

        public String getIncomeDesc() {
            return incomeDesc;
        }

        public void setIncomeDesc(String incomeDesc) {
            this.incomeDesc = incomeDesc;
        }

        public String getRecordUserId() {
            return recordUserId;
        }

        public void setRecordUserId(String recordUserId) {
            this.recordUserId = recordUserId;
        }

        public String getIncomeDays() {
            return incomeDays;
        }

        public void setIncomeDays(String incomeDays) {
            this.incomeDays = incomeDays;
        }

        /**
         * Like the other amounts, unclaimFee is a string with a matching Text field; nothing here
         * computes it from incomeFee or claimFee.
         */
        public String getUnclaimFee() {
            return unclaimFee;
        }

        public void setUnclaimFee(String unclaimFee) {
            this.unclaimFee = unclaimFee;
        }

        public String getUnclaimFeeText() {
            return unclaimFeeText;
        }

        public void setUnclaimFeeText(String unclaimFeeText) {
            this.unclaimFeeText = unclaimFeeText;
        }
    }

    /**
     * Static nested, so it can be created and deserialized without any ClaimedListModule instance;
     * both fields are private and null until set.
     */
    public static class IncomeExt implements Serializable {
        private String statementId;
        private String code;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        /**
         * statementId and code are independent strings; this code is separate from the record's
         * own code field in LiseBean.
         */
        public String getStatementId() {
            return statementId;
        }

        public void setStatementId(String statementId) {
            this.statementId = statementId;
        }
    }
}
