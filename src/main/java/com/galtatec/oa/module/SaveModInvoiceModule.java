/*
 * Holds one invoice application, used both for a list row and for the detail view. It carries
 * identifiers, coded values with their display text, client billing details, the linked income
 * claim, a contract attachment, the invoice line items and the approvers. Every accessor is a
 * plain getter or setter with no checks or conversion, so values pass through unchanged. Several
 * facts come in independent pairs (status and statusName, fee and feeText, each id beside its
 * name), and setting one half never updates the other. The two lists start empty, and select is
 * extra list-view state kept beside the invoice data.
 */
package com.galtatec.oa.module;

import com.galtatec.common.module.UserInfoListProjectModule;
import com.galtatec.oa.invoice.module.SaveModInvoice;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 开票申请（列表、详情）
 */
public class SaveModInvoiceModule implements Serializable {
    private String id;
    //申请单号
    private String code;
    //所属项目
    private ProjectFilingChild2Module projectInfo;
    //发票类型：1 专票(纸质)，2 专票(电子)，3 普票(纸质)，4 普票(电子)
    private int type;
    //1：已到款开票，2：未到款开票
    private String initType;
    //发票性质
    private int invoiceNature;
    //状态
    private int status;
    /**
     * Display text kept apart from the numeric status; nothing here derives one from the other, so
     * change both together or they will disagree.
     */
    private String statusName;
    //开票金额
    private String fee;
    /**
     * Formatted companion of fee; both are plain strings and no formatting or parsing happens in
     * this class.
     */
    private String feeText;
    //申请时间
    private String applyTime;
    //开票日期
    private String invoiceDate;
    //申请人
    private String invoiceUserId;
    /**
     * Stored beside invoiceUserId with no link between them, so replacing the id leaves the old
     * name in place.
     */
    private String invoiceUserName;
    //开票公司
    private String companyId;
    private String companyName;
    //客户
    private String clientId;
    /**
     * The client fields from here to clientBankSn are flat strings copied as a group rather than a
     * nested client object, so each must be set separately when the client changes.
     */
    private String clientCode;
    private String clientName;
    private String clientAddress;
    private String clientTel;
    private String clientBank;
    private String clientBankSn;
    //收入类型
    private String incomeTypeId;
    private String incomeTypeName;
    //收款认领单
    private String incomeClaimId;
    /**
     * Nested claim object held next to incomeClaimId; nothing keeps this object's own id equal to
     * incomeClaimId.
     */
    private ClaimedListModule.LiseBean incomeClaim;
    //邮寄信息
    private String expressInfo;
    //备注
    private String desc;
    //合同
    private Attachment contract;
    //开票内容
    private List<SaveModInvoice.InvoiceItem> itemList = new ArrayList<>();
    //审批人
    private List<UserInfoListProjectModule.ListBean> auditUserList = new ArrayList<>();
    //列表中选中
    private boolean select;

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

    public ProjectFilingChild2Module getProjectInfo() {
        return projectInfo;
    }

    public void setProjectInfo(ProjectFilingChild2Module projectInfo) {
        this.projectInfo = projectInfo;
    }

    public int getType() {
        return type;
    }

    /**
     * Accepts any int without a range check, so 5 or a negative value is stored as given, and a
     * record that never had this set reads 0.
     */
    public void setType(int type) {
        this.type = type;
    }

    public String getInitType() {
        return initType;
    }

    /**
     * Held as a String although its codes are numeric, so compare with "1".equals(initType) rather
     * than against an int or with ==.
     */
    public void setInitType(String initType) {
        this.initType = initType;
    }

    public int getInvoiceNature() {
        return invoiceNature;
    }

    public void setInvoiceNature(int invoiceNature) {
        this.invoiceNature = invoiceNature;
    }

    public int getStatus() {
        return status;
    }

    /**
     * No validation; the int default 0 is what an unset status reads as.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getFee() {
        return fee;
    }

    /**
     * The amount stays text, so any arithmetic needs the caller to parse it, and a null or blank
     * value is stored as is.
     */
    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getFeeText() {
        return feeText;
    }

    public void setFeeText(String feeText) {
        this.feeText = feeText;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public String getInvoiceDate() {
        return invoiceDate;
    }

    public void setInvoiceDate(String invoiceDate) {
        this.invoiceDate = invoiceDate;
    }

    public String getInvoiceUserId() {
        return invoiceUserId;
    }

    public void setInvoiceUserId(String invoiceUserId) {
        this.invoiceUserId = invoiceUserId;
    }

    public String getInvoiceUserName() {
        return invoiceUserName;
    }

    public void setInvoiceUserName(String invoiceUserName) {
        this.invoiceUserName = invoiceUserName;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getClientCode() {
        return clientCode;
    }

    public void setClientCode(String clientCode) {
        this.clientCode = clientCode;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getClientAddress() {
        return clientAddress;
    }

    public void setClientAddress(String clientAddress) {
        this.clientAddress = clientAddress;
    }

    public String getClientTel() {
        return clientTel;
    }

    public void setClientTel(String clientTel) {
        this.clientTel = clientTel;
    }

    public String getClientBank() {
        return clientBank;
    }

    public void setClientBank(String clientBank) {
        this.clientBank = clientBank;
    }

    public String getClientBankSn() {
        return clientBankSn;
    }

    public void setClientBankSn(String clientBankSn) {
        this.clientBankSn = clientBankSn;
    }

    public String getIncomeTypeId() {
        return incomeTypeId;
    }

    public void setIncomeTypeId(String incomeTypeId) {
        this.incomeTypeId = incomeTypeId;
    }

    public String getIncomeTypeName() {
        return incomeTypeName;
    }

    public void setIncomeTypeName(String incomeTypeName) {
        this.incomeTypeName = incomeTypeName;
    }

    public String getIncomeClaimId() {
        return incomeClaimId;
    }

    public void setIncomeClaimId(String incomeClaimId) {
        this.incomeClaimId = incomeClaimId;
    }

    public ClaimedListModule.LiseBean getIncomeClaim() {
        return incomeClaim;
    }

    public void setIncomeClaim(ClaimedListModule.LiseBean incomeClaim) {
        this.incomeClaim = incomeClaim;
    }

    public String getExpressInfo() {
        return expressInfo;
    }

    public void setExpressInfo(String expressInfo) {
        this.expressInfo = expressInfo;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public Attachment getContract() {
        return contract;
    }

    public void setContract(Attachment contract) {
        this.contract = contract;
    }

    /**
     * Returns the live list, so adding or removing through it changes this record; it is empty
     * rather than null unless setItemList(null) was called.
     */
    public List<SaveModInvoice.InvoiceItem> getItemList() {
        return itemList;
    }

    /**
     * Keeps the caller's list reference instead of copying it, so later edits to that list show up
     * here; null is accepted and replaces the empty default.
     */
    public void setItemList(List<SaveModInvoice.InvoiceItem> itemList) {
        this.itemList = itemList;
    }

    public List<UserInfoListProjectModule.ListBean> getAuditUserList() {
        return auditUserList;
    }

    /**
     * Same reference-keeping rule as setItemList: the passed list is stored directly and null is
     * allowed.
     */
    public void setAuditUserList(List<UserInfoListProjectModule.ListBean> auditUserList) {
        this.auditUserList = auditUserList;
    }

    /**
     * Defaults to false, and because the field is not transient it is serialized along with the
     * invoice data.
     */
    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
