/*
 * Holds one loan or prepayment application record as a mutable, Serializable bean. Every field is
 * set and read through plain getters and setters, with no validation, derivation or cross-field
 * logic. Amounts are kept as strings, and most are paired with a separate display-text field
 * (loanFee with loanFeeText, repayFee with repayFeeText, and so on) that is set on its own.
 * Related records nest by reference: prepayLoanList holds further SaveLoans2Module instances,
 * while loanTicket, projectInfo and the attachment groups hold other module objects. Field
 * declarations are spread through the class, which Java allows because methods may use fields
 * declared later.
 */
package com.galtatec.oa.loans.bean;

import com.galtatec.common.module.UserInfoListProjectModule;
import com.galtatec.oa.module.Attachment;
import com.galtatec.oa.module.ProjectFilingChild2Module;
import com.galtatec.oa.module.SaveTicketLoanModule;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Standard Java serialization of an instance works only when every non-null object it references
 * is itself serializable, and all fields here are non-transient. That includes the lists,
 * attachments, project info, ticket and nested records.
 */
public class SaveLoans2Module implements Serializable {
    /**
     * The explicit 0 equals the int default, so an instance built with new and never set takes the
     * 0 case described above.
     */
    private int watchFire = 0;// 0、正常app成员，1，微信成员，点击的不能报销，只能查看详情

    private String costCenterId;
    private String costCenterName;
    private String applyTime;
    private String applyUserName;
    private int expenseRejectCount;
    private int prepayType;// 是否可选择预支申请，0不可以，1可以
    /**
     * classType is an int code, while type and status further down are String codes, so the two
     * kinds are compared differently.
     */
    private int classType;//0 原预支申请，1默认预支申请，2：单张预支申请，3：总表预支申请，4：多张预支申请
    private String id;
    private String projectId;
    /**
     * Because status is a String, callers compare it against text such as "2" rather than a
     * number. A null status matches none of the listed codes.
     */
    private String status;//  7：已经红冲已还款,3:已经无票冲账，4已经部分报销,5已经报销,6预支申请已经全部覆盖，8通过，除了1待审批，2:待还款，9:待出账，10往来扫付，11:扫付对账，12:线下对账
    private String statusName;
    /**
     * Held as text, so "1" and "2" are compared as strings, and null means no type has been set.
     */
    private String type;//1:常规，2:项目
    /**
     * Starts at 1 rather than the int default 0, so a fresh instance uses the first listed order
     * until setSortType changes it.
     */
    private int sortType = 1;//1时间倒序，2、抵账时间升序,3:还款时间
    /**
     * This is the only list created up front. On a new instance getPrepayLoanIds returns this
     * empty ArrayList, while every other list getter returns null until set. setPrepayLoanIds can
     * still replace it with null.
     */
    private List<String> prepayLoanIds = new ArrayList<>();
    private ProjectFilingChild2Module projectInfo;
    private Attachment certGroup;
    private Attachment contractGroup;//合同附件列表
    private int meetingType;//1:外勤，2:会议，3:住宿，4:航旅，5:交通费
    private String cateType;//预支类型(1:借款单(资金),2:备用金(部门)
    private String loanTicketId;
    /**
     * loanFee and loanFeeText are independent, so setting the amount does not refresh its text,
     * and the reverse also holds.
     */
    private String loanFee;//预支申请总金额,只用于编辑
    private String loanFeeText;
    private String payType;
    private String collectionName;//收款人
    private String collectionBank;//收款行
    private String collectionBankSn;//联行号
    private String collectionBankNo;//收款行账号
    private String loanUserId;//申请人
    private String loanUserName;
    private String loanDesc;//用途
    private String useWay;//备注
    private String loanTime;//出账日期
    private String repayFee;
    private String repayFeeText;
    private String ticketFee;//抵账金额
    private String ticketFeeText;
    private String unticketFee;//代抵账金额
    private String unticketFeeText;
    private String payCompanyId;//抬头公司
    private String payCompanyName;//抬头公司
    private String paymentRemark;//付款备注
    private String ticketUserName;//抵账人
    /**
     * auditUserList and auditUserIdList are stored separately. Nothing here keeps the id list the
     * same length or order as the user objects, and the same holds for costUserList and
     * costUserIdList.
     */
    private List<UserInfoListProjectModule.ListBean> auditUserList;
    private List<String> auditUserIdList;//id集合
    private List<UserInfoListProjectModule.ListBean> costUserList;
    private List<String> costUserIdList;//id集合
    private int dataType;// 1ios重复，0正常
    private String bankProvinceCode;
    private String bankCityCode;
    private String bankProvinceName;
    private String bankCityName;
    private SaveTicketLoanModule loanTicket;
    /**
     * Null until set. Each element is a full SaveLoans2Module that can carry its own
     * prepayLoanList, and nothing here limits the depth of that nesting.
     */
    private List<SaveLoans2Module> prepayLoanList;

    /**
     * Separate from isSelect declared further down: setting one never changes the other.
     */
    private boolean isSel = false;//控制多张预支申请的选择


    public List<SaveLoans2Module> getPrepayLoanList() {
        return prepayLoanList;
    }

    public void setPrepayLoanList(List<SaveLoans2Module> prepayLoanList) {
        this.prepayLoanList = prepayLoanList;
    }

    public int getSortType() {
        return sortType;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    public int getClassType() {
        return classType;
    }

    public void setClassType(int classType) {
        this.classType = classType;
    }

    public int getPrepayType() {
        return prepayType;
    }

    public void setPrepayType(int prepayType) {
        this.prepayType = prepayType;
    }

    public Attachment getContractGroup() {
        return contractGroup;
    }

    public void setContractGroup(Attachment contractGroup) {
        this.contractGroup = contractGroup;
    }

    public int getMeetingType() {
        return meetingType;
    }

    public void setMeetingType(int meetingType) {
        this.meetingType = meetingType;
    }

    public List<String> getPrepayLoanIds() {
        return prepayLoanIds;
    }

    /**
     * The field keeps the passed reference, so later changes the caller makes to that list show
     * through this getter.
     */
    public void setPrepayLoanIds(List<String> prepayLoanIds) {
        this.prepayLoanIds = prepayLoanIds;
    }

    public SaveTicketLoanModule getLoanTicket() {
        return loanTicket;
    }

    public void setLoanTicket(SaveTicketLoanModule loanTicket) {
        this.loanTicket = loanTicket;
    }

    /**
     * Following the JavaBeans boolean naming rule, bean tools see this getter and setSel as a
     * property named "sel", not "isSel".
     */
    public boolean isSel() {
        return isSel;
    }

    public void setSel(boolean sel) {
        isSel = sel;
    }

    public String getPaymentRemark() {
        return paymentRemark;
    }

    public void setPaymentRemark(String paymentRemark) {
        this.paymentRemark = paymentRemark;
    }

    /**
     * Reads loanId, which is declared further down. It is set independently of id and of the
     * entries in prepayLoanIds.
     */
    public String getLoanId() {
        return loanId;
    }

    public void setLoanId(String loanId) {
        this.loanId = loanId;
    }

    /**
     * The matching setter, setDataType, appears much later in the class.
     */
    public int getDataType() {
        return dataType;
    }

    public int getWatchFire() {
        return watchFire;
    }

    public void setWatchFire(int watchFire) {
        this.watchFire = watchFire;
    }

    public String getBankProvinceCode() {
        return bankProvinceCode;
    }

    public void setBankProvinceCode(String bankProvinceCode) {
        this.bankProvinceCode = bankProvinceCode;
    }

    public String getBankCityCode() {
        return bankCityCode;
    }

    public void setBankCityCode(String bankCityCode) {
        this.bankCityCode = bankCityCode;
    }

    public String getBankProvinceName() {
        return bankProvinceName;
    }

    public void setBankProvinceName(String bankProvinceName) {
        this.bankProvinceName = bankProvinceName;
    }

    public String getBankCityName() {
        return bankCityName;
    }

    public void setBankCityName(String bankCityName) {
        this.bankCityName = bankCityName;
    }

    /**
     * Stores the given list reference as is; no copy is made.
     */
    public void setCostUserIdList(List<String> costUserIdList) {
        this.costUserIdList = costUserIdList;
    }

    /**
     * Holds a single id that stays apart from prepayLoanIds. Updating one does not touch the
     * other.
     */
    private String loanId;//预支申请


    /**
     * Returns the stored list itself, so callers that add or remove entries change this record's
     * state.
     */
    public List<UserInfoListProjectModule.ListBean> getCostUserList() {
        return costUserList;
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

    public Attachment getCertGroup() {
        return certGroup;
    }

    public void setCertGroup(Attachment certGroup) {
        this.certGroup = certGroup;
    }

    /**
     * typeName is not derived from type here, so changing type leaves typeName as it was until
     * setTypeName is called.
     */
    public String getTypeName() {
        return typeName;
    }

    public String getTicketUserName() {
        return ticketUserName;
    }

    private String typeName;

    /**
     * Under the JavaBeans boolean naming rule this pair exposes a property named "select",
     * distinct from "sel".
     */
    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    private boolean isSelect = false;//是否录入

    public String getLoanUserName() {
        return loanUserName;
    }

    public String getLoanUserId() {
        return loanUserId;
    }

    public void setLoanUserId(String loanUserId) {
        this.loanUserId = loanUserId;
    }

    public String getCostCenterName() {
        return costCenterName;
    }

    public void setCostCenterName(String costCenterName) {
        this.costCenterName = costCenterName;
    }

    public int getExpenseRejectCount() {
        return expenseRejectCount;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * statusName is not computed from status, so the two can disagree if only one is set.
     */
    public String getStatusName() {
        return statusName;
    }

    public ProjectFilingChild2Module getProjectInfo() {
        return projectInfo;
    }

    public void setProjectInfo(ProjectFilingChild2Module projectInfo) {
        this.projectInfo = projectInfo;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public String getLoanTime() {
        return loanTime;
    }

    /**
     * Returns the raw string or null. Any arithmetic against loanFee or ticketFee has to parse the
     * values and handle null or empty text first.
     */
    public String getUnticketFee() {
        return unticketFee;
    }

    public String getUnticketFeeText() {
        return unticketFeeText;
    }

    /**
     * Declared mid-class, it is null until setCode is called.
     */
    private String code;// 编号

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<UserInfoListProjectModule.ListBean> getAuditUserList() {
        return auditUserList;
    }

    public void setAuditUserList(List<UserInfoListProjectModule.ListBean> auditUserList) {
        this.auditUserList = auditUserList;
    }

    /**
     * Reads a field declared at the end of the class, one of a pair kept apart from loanFee and
     * loanFeeText.
     */
    public String getRealLoanFeeText() {
        return realLoanFeeText;
    }

    public String getLoanFeeText() {
        return loanFeeText;
    }

    public String getRepayFee() {
        return repayFee;
    }

    public void setRepayFee(String repayFee) {
        this.repayFee = repayFee;
    }

    public String getRepayFeeText() {
        return repayFeeText;
    }

    public String getTicketFeeText() {
        return ticketFeeText;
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

    /**
     * Returns the amount text exactly as stored, with no parsing or format check. It is null on a
     * record where setLoanFee was never called.
     */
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

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public String getApplyUserName() {
        return applyUserName;
    }

    public void setApplyUserName(String applyUserName) {
        this.applyUserName = applyUserName;
    }

    public List<String> getAuditUserIdList() {
        return auditUserIdList;
    }

    public void setAuditUserIdList(List<String> auditUserIdList) {
        this.auditUserIdList = auditUserIdList;
    }

    public List<String> getCostUserIdList() {
        return costUserIdList;
    }

    /**
     * Stores the reference only; costUserIdList is not rebuilt from the new user list.
     */
    public void setCostUserList(List<UserInfoListProjectModule.ListBean> costUserList) {
        this.costUserList = costUserList;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setExpenseRejectCount(int expenseRejectCount) {
        this.expenseRejectCount = expenseRejectCount;
    }

    public void setLoanFeeText(String loanFeeText) {
        this.loanFeeText = loanFeeText;
    }

    public String getLoanTicketId() {
        return loanTicketId;
    }

    public void setLoanTicketId(String loanTicketId) {
        this.loanTicketId = loanTicketId;
    }

    public void setLoanTime(String loanTime) {
        this.loanTime = loanTime;
    }

    public void setLoanUserName(String loanUserName) {
        this.loanUserName = loanUserName;
    }

    public void setPayCompanyName(String payCompanyName) {
        this.payCompanyName = payCompanyName;
    }

    /**
     * realLoanFee is a separate amount from loanFee, and neither is computed from the other here.
     */
    public String getRealLoanFee() {
        return realLoanFee;
    }

    public void setRealLoanFee(String realLoanFee) {
        this.realLoanFee = realLoanFee;
    }

    public void setRealLoanFeeText(String realLoanFeeText) {
        this.realLoanFeeText = realLoanFeeText;
    }

    public void setRepayFeeText(String repayFeeText) {
        this.repayFeeText = repayFeeText;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getTicketFee() {
        return ticketFee;
    }

    public void setTicketFee(String ticketFee) {
        this.ticketFee = ticketFee;
    }

    public void setTicketFeeText(String ticketFeeText) {
        this.ticketFeeText = ticketFeeText;
    }

    public void setTicketUserName(String ticketUserName) {
        this.ticketUserName = ticketUserName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setUnticketFee(String unticketFee) {
        this.unticketFee = unticketFee;
    }

    public void setUnticketFeeText(String unticketFeeText) {
        this.unticketFeeText = unticketFeeText;
    }

    /**
     * These two fields close the class, but the getters and setters that use them appear earlier.
     */
    private String realLoanFee;
    private String realLoanFeeText;
}
