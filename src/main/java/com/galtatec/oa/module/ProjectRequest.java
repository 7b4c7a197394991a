/*
 * Carries the fields of a project filing request: project identity and leaders, income owner and
 * team, cooperation and contact details, expected amounts, budget line lists, area list and
 * external-partner data. Most fields are public and also have getters and setters. The budget
 * lists, contactType and the partner fields are private and reachable only through accessors.
 * Nothing is validated or derived, and toString renders a subset of the fields as a JSON-shaped
 * string.
 */
package com.galtatec.oa.module;

import java.util.List;

public class ProjectRequest {
    /**
     * Public fields such as this one can be assigned directly by any code in the program, skipping
     * the setter; both routes write the same storage.
     */
    public String costCenterId;
    public String id;
    public String projectName;
    public String leaderUserId;
    public String leaderDepId;
    public String inputerUserId;
    /**
     * incomeUserId and incomeDepId are independent of leaderUserId and leaderDepId; nothing copies
     * the leader into the income fields.
     */
    public String incomeUserId;
    public String incomeDepId;
    /**
     * Team members arrive as a list here while teamUserAll is a separate single String; neither is
     * filled from the other, so a change to one leaves the other as it was.
     */
    public List<String> teamUserId;
    public String policyCId;
    public String projectIncomeType;
    public String cooperationName;
    public String cooperationUserName;
    /**
     * telNos and pointUserIds are lists stored by reference; the getters hand back the same list,
     * so edits through a returned list change this request.
     */
    public List<String> telNos;
    public List<String> pointUserIds;
    public String cooperationDepartment;
    public String cooperationPost;
    public String cooperationWechat;
    /**
     * cooperationIdNo and cooperationBankNo are among the fields that toString writes out, unlike
     * the contact identity and bank fields further down.
     */
    public String cooperationIdNo;
    public String cooperationBankNo;
    public String cooperationBank;
    /**
     * filingsDate and expirationDate are plain Strings with no parsing, so their format is
     * whatever the caller supplies; the class never checks that expiration comes after filing.
     */
    public String filingsDate;
    public String expirationDate;
    public String depId;
    /**
     * The contact* fields form a separate group from the cooperation* fields above; both groups
     * are free Strings, and only the cooperation group appears in toString.
     */
    public String contactBank;
    public String contactBankCard;
    public String contactIdNo;
    public String contactWechat;
    public String contactExpertTitle;
    public String contactExpertSpeciality;
    public String contactExpertPost;
    public String contactUserPosition;
    public String contactUserArea;
    public String contactDepartment;
    public String contactUserProductline;
    public String contactUnitName;
    public String contactUserName;
    public String teamUserAll;
    /**
     * Stored only; nothing here checks that parentId refers to another project or differs from id.
     */
    public String parentId;
    /**
     * The three expected amounts are Strings, not numbers, and are not computed from the budget
     * lists below; setting budgetIncome leaves expectIncome as it was.
     */
    public String expectExpenditure;
    public String expectIncome;
    public String expectMarketAmount;
    /**
     * Market, income and expenditure budgets share the element type
     * SetOverpayFilingModule.BudgetExpenditures and are told apart only by which field holds them;
     * they are private, so only their getters and setters reach them, and each stays null until
     * set.
     */
    private List<SetOverpayFilingModule.BudgetExpenditures> budgetMarket;
    private List<SetOverpayFilingModule.BudgetExpenditures> budgetIncome;
    private List<SetOverpayFilingModule.BudgetExpenditures> budgetExpenditures;
    /**
     * filingUserId sits beside inputerUserId and leaderUserId as an independent value; none
     * defaults to another.
     */
    public String filingUserId;
    /**
     * Public and list-valued, unlike the single String contactUserArea; the two are not linked.
     */
    public List<SetAreaListModule> contactArea;
    /**
     * A primitive int, so an unset request reports 0 rather than null, and a missing value cannot
     * be told apart from an explicit 0.
     */
    private int contactType;
    /**
     * A public free-text String; no set of allowed status values is enforced here.
     */
    public String dataStatus;
    /**
     * partnerBelongUser and partnerBelongUserName are stored separately; setting the id does not
     * look up or change the name.
     */
    private String partnerBelongUser;
    private  String partnerBelongUserName;
    private  String externalPartnerName;

    /**
     * Boxed Integer, so it is null until set, unlike the int contactType; in
     * ProjectFilingChildModule the same name is a String, so moving the value between the two
     * classes needs a conversion.
     */
    private Integer isExternalPartner;

    public Integer getIsExternalPartner() {
        return isExternalPartner;
    }

    public void setIsExternalPartner(Integer isExternalPartner) {
        this.isExternalPartner = isExternalPartner;
    }

    public String getExternalPartnerName() {
        return externalPartnerName;
    }

    public void setExternalPartnerName(String externalPartnerName) {
        this.externalPartnerName = externalPartnerName;
    }

    public String getPartnerBelongUser() {
        return partnerBelongUser;
    }

    public void setPartnerBelongUser(String partnerBelongUser) {
        this.partnerBelongUser = partnerBelongUser;
    }

    public String getPartnerBelongUserName() {
        return partnerBelongUserName;
    }

    public void setPartnerBelongUserName(String partnerBelongUserName) {
        this.partnerBelongUserName = partnerBelongUserName;
    }

    public String getDataStatus() {
        return this.dataStatus;
    }

    public void setDataStatus(String dataStatus) {
        this.dataStatus = dataStatus;
    }

    public String getTeamUserAll() {
        return this.teamUserAll;
    }

    public void setTeamUserAll(String teamUserAll) {
        this.teamUserAll = teamUserAll;
    }

    public String getParentId() {
        return this.parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getExpectExpenditure() {
        return this.expectExpenditure;
    }

    public void setExpectExpenditure(String expectExpenditure) {
        this.expectExpenditure = expectExpenditure;
    }

    public List<SetAreaListModule> getContactArea() {
        return this.contactArea;
    }

    public void setContactArea(List<SetAreaListModule> contactArea) {
        this.contactArea = contactArea;
    }

    public String getExpectIncome() {
        return this.expectIncome;
    }

    public void setExpectIncome(String expectIncome) {
        this.expectIncome = expectIncome;
    }

    public String getExpectMarketAmount() {
        return this.expectMarketAmount;
    }

    public void setExpectMarketAmount(String expectMarketAmount) {
        this.expectMarketAmount = expectMarketAmount;
    }

    public List<SetOverpayFilingModule.BudgetExpenditures> getBudgetMarket() {
        return this.budgetMarket;
    }

    public void setBudgetMarket(List<SetOverpayFilingModule.BudgetExpenditures> budgetMarket) {
        this.budgetMarket = budgetMarket;
    }

    public List<SetOverpayFilingModule.BudgetExpenditures> getBudgetIncome() {
        return this.budgetIncome;
    }

    public void setBudgetIncome(List<SetOverpayFilingModule.BudgetExpenditures> budgetIncome) {
        this.budgetIncome = budgetIncome;
    }

    public List<SetOverpayFilingModule.BudgetExpenditures> getBudgetExpenditures() {
        return this.budgetExpenditures;
    }

    /**
     * Replaces the whole list reference; elements of the previous list are not merged in.
     */
    public void setBudgetExpenditures(List<SetOverpayFilingModule.BudgetExpenditures> budgetExpenditures) {
        this.budgetExpenditures = budgetExpenditures;
    }

    public String getFilingUserId() {
        return this.filingUserId;
    }

    public void setFilingUserId(String filingUserId) {
        this.filingUserId = filingUserId;
    }

    public String getDepId() {
        return this.depId;
    }

    public void setDepId(String depId) {
        this.depId = depId;
    }

    public String getContactBank() {
        return this.contactBank;
    }

    public void setContactBank(String contactBank) {
        this.contactBank = contactBank;
    }

    public String getContactBankCard() {
        return this.contactBankCard;
    }

    public void setContactBankCard(String contactBankCard) {
        this.contactBankCard = contactBankCard;
    }

    public String getContactIdNo() {
        return this.contactIdNo;
    }

    public void setContactIdNo(String contactIdNo) {
        this.contactIdNo = contactIdNo;
    }

    public String getContactWechat() {
        return this.contactWechat;
    }

    public void setContactWechat(String contactWechat) {
        this.contactWechat = contactWechat;
    }

    public String getContactExpertTitle() {
        return this.contactExpertTitle;
    }

    public void setContactExpertTitle(String contactExpertTitle) {
        this.contactExpertTitle = contactExpertTitle;
    }

    public String getContactExpertSpeciality() {
        return this.contactExpertSpeciality;
    }

    public void setContactExpertSpeciality(String contactExpertSpeciality) {
        this.contactExpertSpeciality = contactExpertSpeciality;
    }

    public String getContactExpertPost() {
        return this.contactExpertPost;
    }

    public void setContactExpertPost(String contactExpertPost) {
        this.contactExpertPost = contactExpertPost;
    }

    public String getContactUserPosition() {
        return this.contactUserPosition;
    }

    public void setContactUserPosition(String contactUserPosition) {
        this.contactUserPosition = contactUserPosition;
    }

    public String getContactUserArea() {
        return this.contactUserArea;
    }

    public void setContactUserArea(String contactUserArea) {
        this.contactUserArea = contactUserArea;
    }

    public String getContactDepartment() {
        return this.contactDepartment;
    }

    public void setContactDepartment(String contactDepartment) {
        this.contactDepartment = contactDepartment;
    }

    public String getContactUserProductline() {
        return this.contactUserProductline;
    }

    public void setContactUserProductline(String contactUserProductline) {
        this.contactUserProductline = contactUserProductline;
    }

    public String getContactUnitName() {
        return this.contactUnitName;
    }

    public void setContactUnitName(String contactUnitName) {
        this.contactUnitName = contactUnitName;
    }

    public int getContactType() {
        return this.contactType;
    }

    public void setContactType(int contactType) {
        this.contactType = contactType;
    }

    public String getContactUserName() {
        return this.contactUserName;
    }

    public void setContactUserName(String contactUserName) {
        this.contactUserName = contactUserName;
    }

    /**
     * Concatenates values into a JSON-shaped string covering id through expirationDate only;
     * costCenterId, depId and the contact, expected-amount, budget and partner fields are left
     * out. Each value is placed inside quotes as string concatenation renders it, so a null field
     * shows as "null" and a standard list holding a and b shows as "[a, b]".
     */
    public String toString() {
        return "{\"id\":\"" + this.id + "\", \"projectName\":\"" + this.projectName + "\", \"leaderUserId\":\"" + this.leaderUserId + "\", \"leaderDepId\":\"" + this.leaderDepId + "\", \"inputerUserId\":\"" + this.inputerUserId + "\", \"incomeUserId\":\"" + this.incomeUserId + "\", \"incomeDepId\":\"" + this.incomeDepId + "\", \"teamUserId\":\"" + this.teamUserId + "\", \"policyCId\":\"" + this.policyCId + "\", \"projectIncomeType\":\"" + this.projectIncomeType + "\", \"cooperationName\":\"" + this.cooperationName + "\", \"cooperationUserName\":\"" + this.cooperationUserName + "\", \"telNos\":\"" + this.telNos + "\", \"pointUserIds\":\"" + this.pointUserIds + "\", \"cooperationDepartment\":\"" + this.cooperationDepartment + "\", \"cooperationPost\":\"" + this.cooperationPost + "\", \"cooperationWechat\":\"" + this.cooperationWechat + "\", \"cooperationIdNo\":\"" + this.cooperationIdNo + "\", \"cooperationBankNo\":\"" + this.cooperationBankNo + "\", \"cooperationBank\":\"" + this.cooperationBank + "\", \"filingsDate\":\"" + this.filingsDate + "\", \"expirationDate\":\"" + this.expirationDate + "\"}";
    }

    /**
     * costCenterId has accessors but is not part of the toString text.
     */
    public String getCostCenterId() {
        return this.costCenterId;
    }

    public void setCostCenterId(String costCenterId) {
        this.costCenterId = costCenterId;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProjectName() {
        return this.projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getLeaderUserId() {
        return this.leaderUserId;
    }

    public void setLeaderUserId(String leaderUserId) {
        this.leaderUserId = leaderUserId;
    }

    public String getLeaderDepId() {
        return this.leaderDepId;
    }

    public void setLeaderDepId(String leaderDepId) {
        this.leaderDepId = leaderDepId;
    }

    public String getInputerUserId() {
        return this.inputerUserId;
    }

    public void setInputerUserId(String inputerUserId) {
        this.inputerUserId = inputerUserId;
    }

    public String getIncomeUserId() {
        return this.incomeUserId;
    }

    public void setIncomeUserId(String incomeUserId) {
        this.incomeUserId = incomeUserId;
    }

    public String getIncomeDepId() {
        return this.incomeDepId;
    }

    public void setIncomeDepId(String incomeDepId) {
        this.incomeDepId = incomeDepId;
    }

    public List<String> getTeamUserId() {
        return this.teamUserId;
    }

    public void setTeamUserId(List<String> teamUserId) {
        this.teamUserId = teamUserId;
    }

    public String getPolicyCId() {
        return this.policyCId;
    }

    public void setPolicyCId(String policyCId) {
        this.policyCId = policyCId;
    }

    public String getProjectIncomeType() {
        return this.projectIncomeType;
    }

    public void setProjectIncomeType(String projectIncomeType) {
        this.projectIncomeType = projectIncomeType;
    }

    public String getCooperationName() {
        return this.cooperationName;
    }

    public void setCooperationName(String cooperationName) {
        this.cooperationName = cooperationName;
    }

    public String getCooperationUserName() {
        return this.cooperationUserName;
    }

    public void setCooperationUserName(String cooperationUserName) {
        this.cooperationUserName = cooperationUserName;
    }

    public List<String> getTelNos() {
        return this.telNos;
    }

    /**
     * Stores the given list reference; passing null clears telNos, which toString then prints as
     * "null".
     */
    public void setTelNos(List<String> telNos) {
        this.telNos = telNos;
    }

    public List<String> getPointUserIds() {
        return this.pointUserIds;
    }

    public void setPointUserIds(List<String> pointUserIds) {
        this.pointUserIds = pointUserIds;
    }

    public String getCooperationDepartment() {
        return this.cooperationDepartment;
    }

    public void setCooperationDepartment(String cooperationDepartment) {
        this.cooperationDepartment = cooperationDepartment;
    }

    public String getCooperationPost() {
        return this.cooperationPost;
    }

    public void setCooperationPost(String cooperationPost) {
        this.cooperationPost = cooperationPost;
    }

    public String getCooperationWechat() {
        return this.cooperationWechat;
    }

    public void setCooperationWechat(String cooperationWechat) {
        this.cooperationWechat = cooperationWechat;
    }

    public String getCooperationIdNo() {
        return this.cooperationIdNo;
    }

    public void setCooperationIdNo(String cooperationIdNo) {
        this.cooperationIdNo = cooperationIdNo;
    }

    public String getCooperationBankNo() {
        return this.cooperationBankNo;
    }

    public void setCooperationBankNo(String cooperationBankNo) {
        this.cooperationBankNo = cooperationBankNo;
    }

    public String getCooperationBank() {
        return this.cooperationBank;
    }

    public void setCooperationBank(String cooperationBank) {
        this.cooperationBank = cooperationBank;
    }

    public String getFilingsDate() {
        return this.filingsDate;
    }

    public void setFilingsDate(String filingsDate) {
        this.filingsDate = filingsDate;
    }

    /**
     * Returned exactly as set; an empty or malformed date string is accepted the same as any
     * other.
     */
    public String getExpirationDate() {
        return this.expirationDate;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }
}
