/*
 * Holds one project filing record as a flat data object: ids and display names for the project,
 * its cost center, department, leader and inputter, a block of cooperation-party fields, a block
 * of contact fields, expected amounts and budget lists, and the users linked to the project. Most
 * values are public fields that also have getter/setter pairs, so callers can read or write either
 * way and reach the same field; a few are private and reachable only through accessors. Users are
 * held as nested FilingUser objects, and projectCooperateDetail nests a second record of the same
 * type. toString renders a chosen subset of fields as JSON-like text.
 */
package com.galtatec.oa.module;

import android.text.TextUtils;

import java.util.List;

public class ProjectRequestParent {

    /**
     * Public field with a getter and setter further down; writing the field directly and calling
     * the setter have the same effect, since the accessors only read or assign.
     */
    public String id;
    /**
     * parentId refers to another record by id only; it is separate from projectCooperateDetail,
     * which holds an object and is not filled from this id.
     */
    public String parentId;
    /**
     * Ids and their display names (costCenterId/costCenterName, policyCId/policyCName,
     * projectIncomeType/projectIncomeName) are set separately; no name is looked up from its id
     * here.
     */
    public String costCenterId;
    public String costCenterName;
    public String depName;
    public String projectName;
    public String leaderUserId;
    public String leaderDepId;
    public String inputerUserId;
    public String inputerUserName;
    public String incomeDepId;
    public String policyCId;
    public String policyCName;
    public String projectIncomeType;
    public String projectIncomeName;
    /**
     * All eight cooperation fields appear in toString, unlike the contact fields further down,
     * none of which do.
     */
    public String cooperationName;
    public String cooperationUserName;
    public String cooperationDepartment;
    public String cooperationPost;
    public String cooperationWechat;
    public String cooperationIdNo;
    public String cooperationBankNo;
    public String cooperationBank;
    /**
     * dataStatus and projectStatus are plain strings; the class stores whatever is set and gives
     * their values no meaning.
     */
    public String dataStatus;
    public String projectStatus;
    /**
     * Dates are kept as strings with no parsing, so their format is whatever the caller or data
     * source supplies.
     */
    public String filingsDate;
    public String expirationDate;
    /**
     * Expected amounts are strings too; nothing here converts them to numbers or checks them
     * against the budget lists below.
     */
    public String expectIncome;
    public String expectExpenditure;
    /**
     * Private primitive, so it reads 0 until setContactType is called and, unlike the surrounding
     * fields, can never be null.
     */
    private int contactType;
    public String expectMarketAmount;

    /**
     * Contact fields mostly come in code/name pairs, such as contactUserPosition with
     * contactUserPositionName; each half is its own string, and the getters return them without
     * any lookup.
     */
    public String contactUserName;
    public String contactUnitName;
    public String contactUserPosition;
    public String contactUserPositionName;
    public String contactUserArea;
    public String contactUserAreaName;
    public String contactDepartment;
    public String contactDepartmentName;
    public String contactUserProductline;
    public String contactUserProductlineName;

    public String contactExpertPost;
    public String contactExpertPostName;
    public String contactExpertSpeciality;
    public String contactExpertTitle;
    public String contactExpertTitleName;
    public String contactWechat;
    public String contactIdNo;
    public String contactBank;
    public String contactBankCard;

    /**
     * Same type as the enclosing class, so one record can carry a nested cooperation record, which
     * has its own projectCooperateDetail in turn; it is null unless set.
     */
    public ProjectRequestParent projectCooperateDetail;
    /**
     * filingUser, incomeUser, teamUserList and pointUserList all use the nested FilingUser type,
     * which carries only id, fullName and depNames.
     */
    public FilingUser filingUser;
    /**
     * Private, so only reachable through getTeamUserList/setTeamUserList; the list reference is
     * stored and returned as given, so later changes a caller makes to that list are seen through
     * this record.
     */
    private List<FilingUser> teamUserList;

    /**
     * filingUserId and incomeUserId hold bare ids next to the filingUser and incomeUser objects;
     * nothing in this class keeps an id and its object in step.
     */
    public String filingUserId;
    public String incomeUserId;
    public String depId;
    /**
     * int flag that reads 0 until set; the class does not restrict it to any range.
     */
    private int isExternalPartner;
    private String externalPartnerName;
    /**
     * Boxed Long, so unlike the int fields it stays null until set, and a caller that unboxes it
     * must check for null first.
     */
    private Long partnerBelongUser;
    private String partnerBelongUserName;

    public FilingUser incomeUser;
    /**
     * These ids and the FilingUser objects in pointUserList are separate fields; setting one does
     * not fill the other.
     */
    public List<String> pointUserIds;//项目接口人
    /**
     * The three budget lists share one element type and are set independently; each stays null
     * until its setter is called.
     */
    private List<SetOverpayFilingModule.BudgetExpenditures> budgetMarket;
    private List<SetOverpayFilingModule.BudgetExpenditures> budgetIncome;
    private List<SetOverpayFilingModule.BudgetExpenditures> budgetExpenditures;
    private List<FilingUser> pointUserList;//项目接口人
    /**
     * Starts as "0", but being public it can still be set to null or "" directly; getTeamUserAll
     * covers both of those cases.
     */
    public String teamUserAll="0";//团队人员数量
    /**
     * Structured area list kept beside the contactUserArea and contactUserAreaName strings;
     * neither is derived from the other here.
     */
    public List<SetAreaListModule> contactArea;

    /**
     * Returns the public int field declared just below, which is 0 until assigned.
     */
    public int getInitializedContractCount() {
        return initializedContractCount;
    }

    public void setInitializedContractCount(int initializedContractCount) {
        this.initializedContractCount = initializedContractCount;
    }

    public int initializedContractCount;

    /**
     * TextUtils.isEmpty treats both null and a zero-length string as empty, so either yields "0";
     * for example "" gives "0" and "5" gives "5", while " " comes back unchanged because it is not
     * zero-length.
     */
    public String getTeamUserAll() {
        if (TextUtils.isEmpty(teamUserAll)){
            return "0";
        }
        return teamUserAll;
    }

    public String getProjectStatus() {
        return projectStatus;
    }

    public void setProjectStatus(String projectStatus) {
        this.projectStatus = projectStatus;
    }

    public String getDataStatus() {
        return dataStatus;
    }

    public void setDataStatus(String dataStatus) {
        this.dataStatus = dataStatus;
    }

    /**
     * Stores the value as given, null included; only the getter substitutes "0".
     */
    public void setTeamUserAll(String teamUserAll) {
        this.teamUserAll = teamUserAll;
    }

    public FilingUser getIncomeUser() {
        return incomeUser;
    }

    public void setIncomeUser(FilingUser incomeUser) {
        this.incomeUser = incomeUser;
    }

    public List<SetAreaListModule> getContactArea() {
        return contactArea;
    }

    public void setContactArea(List<SetAreaListModule> contactArea) {
        this.contactArea = contactArea;
    }

    public List<FilingUser> getPointUserList() {
        return pointUserList;
    }

    public void setPointUserList(List<FilingUser> pointUserList) {
        this.pointUserList = pointUserList;
    }

    public int getIsExternalPartner() {
        return isExternalPartner;
    }

    public void setIsExternalPartner(int isExternalPartner) {
        this.isExternalPartner = isExternalPartner;
    }

    public String getExternalPartnerName() {
        return externalPartnerName;
    }

    public void setExternalPartnerName(String externalPartnerName) {
        this.externalPartnerName = externalPartnerName;
    }

    public String getPartnerBelongUserName() {
        return partnerBelongUserName;
    }

    public void setPartnerBelongUserName(String partnerBelongUserName) {
        this.partnerBelongUserName = partnerBelongUserName;
    }

    public Long getPartnerBelongUser() {
        return partnerBelongUser;
    }

    public void setPartnerBelongUser(Long partnerBelongUser) {
        this.partnerBelongUser = partnerBelongUser;
    }

    public String getContactExpertTitleName() {
        return contactExpertTitleName;
    }

    public void setContactExpertTitleName(String contactExpertTitleName) {
        this.contactExpertTitleName = contactExpertTitleName;
    }

    public String getContactExpertPostName() {
        return contactExpertPostName;
    }

    public void setContactExpertPostName(String contactExpertPostName) {
        this.contactExpertPostName = contactExpertPostName;
    }

    public String getContactUserPositionName() {
        return contactUserPositionName;
    }

    public void setContactUserPositionName(String contactUserPositionName) {
        this.contactUserPositionName = contactUserPositionName;
    }

    public String getContactUserAreaName() {
        return contactUserAreaName;
    }

    public void setContactUserAreaName(String contactUserAreaName) {
        this.contactUserAreaName = contactUserAreaName;
    }

    public String getContactDepartmentName() {
        return contactDepartmentName;
    }

    public void setContactDepartmentName(String contactDepartmentName) {
        this.contactDepartmentName = contactDepartmentName;
    }

    public String getContactUserProductlineName() {
        return contactUserProductlineName;
    }

    public void setContactUserProductlineName(String contactUserProductlineName) {
        this.contactUserProductlineName = contactUserProductlineName;
    }

    /**
     * Returns the nested record as stored, or null if none was set.
     */
    public ProjectRequestParent getProjectCooperateDetail() {
        return projectCooperateDetail;
    }

    public void setProjectCooperateDetail(ProjectRequestParent projectCooperateDetail) {
        this.projectCooperateDetail = projectCooperateDetail;
    }


    public String getInputerUserName() {
        return inputerUserName;
    }

    public void setInputerUserName(String inputerUserName) {
        this.inputerUserName = inputerUserName;
    }

    public List<FilingUser> getTeamUserList() {
        return teamUserList;
    }

    public void setTeamUserList(List<FilingUser> teamUserList) {
        this.teamUserList = teamUserList;
    }

    public FilingUser getFilingUser() {
        return filingUser;
    }

    public void setFilingUser(FilingUser filingUser) {
        this.filingUser = filingUser;
    }

    public String getCostCenterName() {
        return costCenterName;
    }

    public void setCostCenterName(String costCenterName) {
        this.costCenterName = costCenterName;
    }

    public String getDepName() {
        return depName;
    }

    public void setDepName(String depName) {
        this.depName = depName;
    }

    public String getPolicyCName() {
        return policyCName;
    }

    public void setPolicyCName(String policyCName) {
        this.policyCName = policyCName;
    }

    public String getProjectIncomeName() {
        return projectIncomeName;
    }

    public void setProjectIncomeName(String projectIncomeName) {
        this.projectIncomeName = projectIncomeName;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getExpectExpenditure() {
        return expectExpenditure;
    }

    public void setExpectExpenditure(String expectExpenditure) {
        this.expectExpenditure = expectExpenditure;
    }

    public String getExpectIncome() {
        return expectIncome;
    }

    public void setExpectIncome(String expectIncome) {
        this.expectIncome = expectIncome;
    }

    public String getExpectMarketAmount() {
        return expectMarketAmount;
    }

    public void setExpectMarketAmount(String expectMarketAmount) {
        this.expectMarketAmount = expectMarketAmount;
    }

    public List<SetOverpayFilingModule.BudgetExpenditures> getBudgetMarket() {
        return budgetMarket;
    }

    public void setBudgetMarket(List<SetOverpayFilingModule.BudgetExpenditures> budgetMarket) {
        this.budgetMarket = budgetMarket;
    }

    public List<SetOverpayFilingModule.BudgetExpenditures> getBudgetIncome() {
        return budgetIncome;
    }

    public void setBudgetIncome(List<SetOverpayFilingModule.BudgetExpenditures> budgetIncome) {
        this.budgetIncome = budgetIncome;
    }

    public List<SetOverpayFilingModule.BudgetExpenditures> getBudgetExpenditures() {
        return budgetExpenditures;
    }

    public void setBudgetExpenditures(List<SetOverpayFilingModule.BudgetExpenditures> budgetExpenditures) {
        this.budgetExpenditures = budgetExpenditures;
    }

    public String getFilingUserId() {
        return filingUserId;
    }

    public void setFilingUserId(String filingUserId) {
        this.filingUserId = filingUserId;
    }

    public String getDepId() {
        return depId;
    }

    public void setDepId(String depId) {
        this.depId = depId;
    }

    public String getContactBank() {
        return contactBank;
    }

    public void setContactBank(String contactBank) {
        this.contactBank = contactBank;
    }

    public String getContactBankCard() {
        return contactBankCard;
    }

    public void setContactBankCard(String contactBankCard) {
        this.contactBankCard = contactBankCard;
    }

    public String getContactIdNo() {
        return contactIdNo;
    }

    public void setContactIdNo(String contactIdNo) {
        this.contactIdNo = contactIdNo;
    }

    public String getContactWechat() {
        return contactWechat;
    }

    public void setContactWechat(String contactWechat) {
        this.contactWechat = contactWechat;
    }

    public String getContactExpertTitle() {
        return contactExpertTitle;
    }

    public void setContactExpertTitle(String contactExpertTitle) {
        this.contactExpertTitle = contactExpertTitle;
    }

    public String getContactExpertSpeciality() {
        return contactExpertSpeciality;
    }

    public void setContactExpertSpeciality(String contactExpertSpeciality) {
        this.contactExpertSpeciality = contactExpertSpeciality;
    }

    public String getContactExpertPost() {
        return contactExpertPost;
    }

    public void setContactExpertPost(String contactExpertPost) {
        this.contactExpertPost = contactExpertPost;
    }

    public String getContactUserPosition() {
        return contactUserPosition;
    }

    public void setContactUserPosition(String contactUserPosition) {
        this.contactUserPosition = contactUserPosition;
    }

    public String getContactUserArea() {
        return contactUserArea;
    }

    public void setContactUserArea(String contactUserArea) {
        this.contactUserArea = contactUserArea;
    }

    public String getContactDepartment() {
        return contactDepartment;
    }

    public void setContactDepartment(String contactDepartment) {
        this.contactDepartment = contactDepartment;
    }

    public String getContactUserProductline() {
        return contactUserProductline;
    }

    public void setContactUserProductline(String contactUserProductline) {
        this.contactUserProductline = contactUserProductline;
    }

    public String getContactUnitName() {
        return contactUnitName;
    }

    public void setContactUnitName(String contactUnitName) {
        this.contactUnitName = contactUnitName;
    }

    /**
     * Returns 0 when no contact type was ever set.
     */
    public int getContactType() {
        return contactType;
    }

    public void setContactType(int contactType) {
        this.contactType = contactType;
    }

    public String getContactUserName() {
        return contactUserName;
    }

    public void setContactUserName(String contactUserName) {
        this.contactUserName = contactUserName;
    }

    /**
     * Builds the text by concatenation: each value is wrapped in double quotes, a null value
     * prints as "null" inside the quotes, and list fields print through List.toString, so
     * pointUserIds holding 3 and 4 gives "pointUserIds":"[3, 4]", a quoted string rather than a
     * JSON array. Only the ids, project name, cooperation fields, phone numbers and dates appear;
     * names, contact fields, statuses, amounts, budgets and user objects are left out.
     */
    @Override
    public String toString() {
        return "{" +
                "\"id\":\""+id+"\"" +
                ", \"projectName\":\""+projectName+"\"" +
                ", \"leaderUserId\":\""+leaderUserId+"\"" +
                ", \"leaderDepId\":\""+leaderDepId+"\"" +
                ", \"inputerUserId\":\""+inputerUserId+"\"" +
                ", \"incomeUserId\":\""+incomeUserId+"\"" +
                ", \"incomeDepId\":\""+incomeDepId+"\"" +
                ", \"teamUserId\":\""+teamUserId+"\"" +
                ", \"policyCId\":\""+policyCId+"\"" +
                ", \"projectIncomeType\":\""+projectIncomeType+"\"" +
                ", \"cooperationName\":\""+cooperationName+"\"" +
                ", \"cooperationUserName\":\""+cooperationUserName+"\"" +
                ", \"telNos\":\""+telNos+"\"" +
                ", \"pointUserIds\":\""+pointUserIds+"\"" +
                ", \"cooperationDepartment\":\""+cooperationDepartment+"\"" +
                ", \"cooperationPost\":\""+cooperationPost+"\"" +
                ", \"cooperationWechat\":\""+cooperationWechat+"\"" +
                ", \"cooperationIdNo\":\""+cooperationIdNo+"\"" +
                ", \"cooperationBankNo\":\""+cooperationBankNo+"\"" +
                ", \"cooperationBank\":\""+cooperationBank+"\"" +
                ", \"filingsDate\":\""+filingsDate+"\"" +
                ", \"expirationDate\":\""+expirationDate+"\"" +
                '}';
    }

    public String getCostCenterId() {
        return costCenterId;
    }

    public void setCostCenterId(String costCenterId) {
        this.costCenterId = costCenterId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getLeaderUserId() {
        return leaderUserId;
    }

    public void setLeaderUserId(String leaderUserId) {
        this.leaderUserId = leaderUserId;
    }

    public String getLeaderDepId() {
        return leaderDepId;
    }

    public void setLeaderDepId(String leaderDepId) {
        this.leaderDepId = leaderDepId;
    }

    public String getInputerUserId() {
        return inputerUserId;
    }

    public void setInputerUserId(String inputerUserId) {
        this.inputerUserId = inputerUserId;
    }

    public String getIncomeUserId() {
        return incomeUserId;
    }

    public void setIncomeUserId(String incomeUserId) {
        this.incomeUserId = incomeUserId;
    }

    public String getIncomeDepId() {
        return incomeDepId;
    }

    public void setIncomeDepId(String incomeDepId) {
        this.incomeDepId = incomeDepId;
    }

    /**
     * Declared here rather than with the other fields; a public list of team member ids, held
     * apart from the FilingUser objects in teamUserList.
     */
    public List<String> teamUserId;

    public List<String> getTeamUserId() {
        return teamUserId;
    }

    public void setTeamUserId(List<String> teamUserId) {
        this.teamUserId = teamUserId;
    }

    public String getPolicyCId() {
        return policyCId;
    }

    public void setPolicyCId(String policyCId) {
        this.policyCId = policyCId;
    }

    public String getProjectIncomeType() {
        return projectIncomeType;
    }

    public void setProjectIncomeType(String projectIncomeType) {
        this.projectIncomeType = projectIncomeType;
    }

    public String getCooperationName() {
        return cooperationName;
    }

    public void setCooperationName(String cooperationName) {
        this.cooperationName = cooperationName;
    }

    public String getCooperationUserName() {
        return cooperationUserName;
    }

    public void setCooperationUserName(String cooperationUserName) {
        this.cooperationUserName = cooperationUserName;
    }


    /**
     * Phone numbers kept as a list of strings; toString prints them in List.toString form inside
     * quotes.
     */
    public List<String> telNos;

    public List<String> getTelNos() {
        return telNos;
    }

    public void setTelNos(List<String> telNos) {
        this.telNos = telNos;
    }

    public List<String> getPointUserIds() {
        return pointUserIds;
    }

    public void setPointUserIds(List<String> pointUserIds) {
        this.pointUserIds = pointUserIds;
    }

    public String getCooperationDepartment() {
        return cooperationDepartment;
    }

    public void setCooperationDepartment(String cooperationDepartment) {
        this.cooperationDepartment = cooperationDepartment;
    }

    public String getCooperationPost() {
        return cooperationPost;
    }

    public void setCooperationPost(String cooperationPost) {
        this.cooperationPost = cooperationPost;
    }

    public String getCooperationWechat() {
        return cooperationWechat;
    }

    public void setCooperationWechat(String cooperationWechat) {
        this.cooperationWechat = cooperationWechat;
    }

    public String getCooperationIdNo() {
        return cooperationIdNo;
    }

    public void setCooperationIdNo(String cooperationIdNo) {
        this.cooperationIdNo = cooperationIdNo;
    }

    public String getCooperationBankNo() {
        return cooperationBankNo;
    }

    public void setCooperationBankNo(String cooperationBankNo) {
        this.cooperationBankNo = cooperationBankNo;
    }

    public String getCooperationBank() {
        return cooperationBank;
    }

    public void setCooperationBank(String cooperationBank) {
        this.cooperationBank = cooperationBank;
    }

    public String getFilingsDate() {
        return filingsDate;
    }

    public void setFilingsDate(String filingsDate) {
        this.filingsDate = filingsDate;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }


    /**
     * Static nested class, so instances can be created without an outer ProjectRequestParent; its
     * id, full name and department names are all strings that stay null until set.
     */
    public static class FilingUser{

        private String id;
        private String fullName;
        private String depNames;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getFullName() {
            return fullName;
        }

        public void setFullName(String fullName) {
            this.fullName = fullName;
        }

        public String getDepNames() {
            return depNames;
        }

        public void setDepNames(String depNames) {
            this.depNames = depNames;
        }
    }



}
