/*
 * Request body for saving an invoice application. It holds the project, the issuing company,
 * client billing details, income type and claim, delivery info, a contract attachment with its URL
 * list, the invoice lines and the chosen approvers. Every field is plain get/set state with no
 * checks. Money and quantities stay strings, so any parsing or rounding happens where they are
 * filled or read. The lists start empty rather than null, but their setters store whatever list is
 * passed, null included.
 */
package com.galtatec.oa.invoice.module;

import com.galtatec.common.module.UserInfoListProjectModule;
import com.galtatec.oa.module.Attachment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 保存开票申请的请求体
 */
public class SaveModInvoice implements Serializable {
    private String id;
    private String projectId;
    //发票类型
    private int type;
    //1：已到款开票，2：未到款开票
    private String initType;
    //1：草稿，2：提交
    private String status;
    /**
     * Total fee kept as text. This class does not tie it to the totalPrice values in itemList, so
     * the two are set separately.
     */
    private String fee;
    /**
     * The date is kept as a string, and this class enforces no format on it.
     */
    private String invoiceDate;
    /**
     * companyId and companyName form a pair. Setting one leaves the other unchanged, so changing
     * the company takes both setters.
     */
    private String companyId;
    private String companyName;
    /**
     * The client billing fields are set and read independently, with no checks.
     */
    private String clientCode;
    private String clientName;
    private String clientAddress;
    private String clientTel;
    private String clientBank;
    private String clientBankSn;
    /**
     * The income type id and its display name stay in step only if both setters are called.
     */
    private String incomeTypeId;
    private String incomeTypeName;
    private String incomeClaimId;
    private String expressInfo;
    private String desc;
    /**
     * Contract files grouped by kind. contractUrlsList is a separate string list and is not
     * derived from this Attachment.
     */
    private Attachment contract;
    private List<String> contractUrlsList = new ArrayList<>();
    //开票内容
    private List<InvoiceItem> itemList = new ArrayList<>();
    /**
     * Approvers for the application. The list starts empty, and the setter replaces it as given.
     */
    private List<UserInfoListProjectModule.ListBean> auditUserList = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    /**
     * The invoice type is an int, unlike initType and status, which are string codes.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Compare as text, as in "1".equals(getInitType()). A field that was never set stays null
     * rather than "0".
     */
    public String getInitType() {
        return initType;
    }

    public void setInitType(String initType) {
        this.initType = initType;
    }

    /**
     * Like initType, a string code that stays null until set.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getInvoiceDate() {
        return invoiceDate;
    }

    public void setInvoiceDate(String invoiceDate) {
        this.invoiceDate = invoiceDate;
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

    public List<String> getContractUrlsList() {
        return contractUrlsList;
    }

    public void setContractUrlsList(List<String> contractUrlsList) {
        this.contractUrlsList = contractUrlsList;
    }

    /**
     * Returns the stored list itself, so adding a line to it changes this request directly.
     */
    public List<InvoiceItem> getItemList() {
        return itemList;
    }

    public void setItemList(List<InvoiceItem> itemList) {
        this.itemList = itemList;
    }

    public List<UserInfoListProjectModule.ListBean> getAuditUserList() {
        return auditUserList;
    }

    public void setAuditUserList(List<UserInfoListProjectModule.ListBean> auditUserList) {
        this.auditUserList = auditUserList;
    }

    /**
     * 开票内容
     */
    public static class InvoiceItem implements Serializable {
        //名称
        private String name;
        //规格型号
        private String model;
        //单位
        private String unit;
        //单价
        private String unitPrice;
        //数量
        private String amount;
        //金额
        private String totalPrice;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getUnitPrice() {
            return unitPrice;
        }

        public void setUnitPrice(String unitPrice) {
            this.unitPrice = unitPrice;
        }

        /**
         * Quantity kept as text, like the prices. totalPrice is its own field: a line with
         * unitPrice "10" and amount "3" holds "30" only if a caller sets it.
         */
        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(String totalPrice) {
            this.totalPrice = totalPrice;
        }
    }
}
