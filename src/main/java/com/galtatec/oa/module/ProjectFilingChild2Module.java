/*
 * Holds one project filing record as a serializable bean. It carries identity, leader, status,
 * deadline and money fields, mostly as strings, plus permission and identity codes. Three slots
 * hold a nested ListBean group of contract, profit and honour figures, and businessInfo can hold a
 * second record of the same type. Most accessors read and write a field directly. A few getters
 * replace a null or empty value with a default ("0", "1" or ""), so code reading the public fields
 * directly can see different values than code using those getters.
 */
package com.galtatec.oa.module;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

//审批中  待审批详情
public class ProjectFilingChild2Module implements Serializable {

    /**
     * Most fields here are public and also have getter/setter pairs, so both access paths share
     * the same storage; setId("7") followed by reading id yields "7". Nothing is validated or
     * converted on the way in.
     */
    public String id;
    public String projectName;
    public String leaderUserId;
    public String leaderUserName;
    public String leaderDepId;
    public String leaderDepName;
    public String projectCode;
    public String projectType;
    public String projectItem;
    public String projectStatus;
    /**
     * The raw field can be null or empty when the source omits it; only getIsRead() applies the
     * unread default of "1", so a direct read of isRead may still return null.
     */
    public String isRead;//  是否已读  0已读   1 未读 默认1  未读
    public String cooperationName;
    public String filingsDate;
    public String expirationDay;
    /**
     * Stored as an untyped string; this class never parses it, so callers must interpret its
     * values themselves.
     */
    public String filingsWarn;
    public String isObjection;
    public String objection;
    /**
     * Amounts are kept as strings with no arithmetic in this class; a caller that needs sums or
     * comparisons must parse them and handle null or non-numeric text. Each *Text companion is set
     * separately and never derived from its amount.
     */
    public String contractAmount;
    public String contractAmountText;
    public String discountAmount;
    public String expectIncome;
    public String actualIncome;
    public String expectExpenditure;
    public String actualExpenditure;
    public String grossProfit;
    public String actualGrossProfit;
    public String grossMargin;
    public String actualGrossMargin;
    public String profit;
    public String actualProfit;
    public String profitMargin;
    public String actualProfitMargin;

    /**
     * Plain string carried with the record; no getter or setter here applies a default to it.
     */
    public String sortTitle;

    /**
     * projectProfit, projectContract and honourInfo all use the same ListBean type, so every field
     * of ListBean is present on each slot; the getters return null for any slot never set.
     */
    private ListBean projectProfit;
    private ListBean projectContract;
    private ProjectContractAdd projectContractAdd;
    /**
     * The top-level honour is a String, while ListBean.honour is a double, so the two are read and
     * compared differently.
     */
    public String honour;
    private ListBean honourInfo;//签约  获奖详情
    /**
     * Starts false and changes only through setSelect; the boolean getter is named isSelect(), so
     * bean-style tools see a property called select rather than isSelect.
     */
    private boolean isSelect = false;
    public String projectIncomeName;
    public String projectIncomeType;

    /**
     * Null for any record whose source does not supply a parent; no getter default is applied.
     */
    public String parentId;  // 只有拆分 的子项目才有父项目id

    private String policyId;
    private String policyName;
    public String extensionFlag;  // 延期标记
    public String extensionReject;  // 是否被拒绝过，
    public String submitReason;  // 法务类型被驳回的原因
    public String warnPrompt;  //是否显示延期驳回原因

    private String actualMarketAmount;  //实际市场费
    private String actualMarketAmountText;  //实际市场费文本 以公司名称展示

    /**
     * Defaults to 0, so a record built without this value reports no edit permission; only the
     * value 1 carries the meaning in the trailing note.
     */
    public int projectPermissions = 0;    //是否有编辑权限  1 表示有编辑权限
    /**
     * An int with no initializer, so it is 0 until set; 0 matches none of the listed identity
     * codes.
     */
    public int projectIdentity;// 1负责人  2 有所有商务审批流程权限的人 3 有商务技术合同审批流程权限的人 4 有合同审批流程权限的人 5 法务

    /**
     * Private with an initial value of 1 rather than 0, so a record whose source never sets it
     * still reports 1 from getViewProjectProfit().
     */
    private int viewProjectProfit = 1;

    public void setItemClick(boolean itemClick) {
        this.itemClick = itemClick;
    }

    public boolean isItemClick() {
        return itemClick;
    }

    /**
     * Declared below its accessors, but field initializers run before any code can call them, so
     * isItemClick() returns true on a new instance until setItemClick(false) is called.
     */
    private boolean itemClick = true;//是否可点击

    /**
     * Returns the stored list reference itself, not a copy, so changes a caller makes to the
     * returned list are visible through this record.
     */
    public List<String> getIdentityList() {
        return identityList;
    }

    public void setIdentityList(List<String> identityList) {
        this.identityList = identityList;
    }

    /**
     * Null until setIdentityList is called; callers must check for null before iterating.
     */
    private List<String> identityList;

    /**
     * TextUtils.isEmpty treats null and "" alike, so both return "0"; a value of " " is not empty
     * and comes back unchanged.
     */
    public String getProjectCategory(){
        return TextUtils.isEmpty(projectCategory) ? "0" : projectCategory;
    }

    public void setProjectCategory(String projectCategory) {
        this.projectCategory = projectCategory;
    }

    /**
     * Public, so a direct read skips the "0" default that getProjectCategory() supplies and may
     * return null.
     */
    public String projectCategory;

    /**
     * Primitive int, so it is 0 on a new instance until the setter stores a count.
     */
    private int initializedContractCount ;

    /**
     * 签约操作按钮展示   签约成功  并且 已填报合同 或者 以填报取消合同  的 法务和商务可以初始化合同
     */
    public int getInitializedContractCount() {
        return initializedContractCount;
    }

    public void setInitializedContractCount(int initializedContractCount) {
        this.initializedContractCount = initializedContractCount;
    }

    public String getSubmitReason() {
        return submitReason;
    }

    public void setSubmitReason(String submitReason) {
        this.submitReason = submitReason;
    }

    public int getProjectPermissions() {
        return projectPermissions;
    }

    public void setProjectPermissions(int projectPermissions) {
        this.projectPermissions = projectPermissions;
    }

    public int getProjectIdentity() {
        return projectIdentity;
    }

    public void setProjectIdentity(int projectIdentity) {
        this.projectIdentity = projectIdentity;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getCostCenterName() {
        return costCenterName;
    }

    public void setCostCenterName(String costCenterName) {
        this.costCenterName = costCenterName;
    }

    public String getCostCenterId() {
        return costCenterId;
    }

    public void setCostCenterId(String costCenterId) {
        this.costCenterId = costCenterId;
    }

    //负责人成本中心
    private String costCenterName;
    /**
     * Private like costCenterName, so both cost center values are reachable only through their
     * accessors.
     */
    private String costCenterId;



    public String getFilingsWarn() {
        return filingsWarn;
    }

    public String getExtensionFlag() {
        return extensionFlag;
    }

    public void setExtensionFlag(String extensionFlag) {
        this.extensionFlag = extensionFlag;
    }

    public String getExtensionReject() {
        return extensionReject;
    }

    public void setExtensionReject(String extensionReject) {
        this.extensionReject = extensionReject;
    }

    public void setFilingsWarn(String filingsWarn) {
        this.filingsWarn = filingsWarn;
    }

    public String getActualMarketAmount() {
        return actualMarketAmount;
    }

    public void setActualMarketAmount(String actualMarketAmount) {
        this.actualMarketAmount = actualMarketAmount;
    }

    public String getActualMarketAmountText() {
        return actualMarketAmountText;
    }

    public void setActualMarketAmountText(String actualMarketAmountText) {
        this.actualMarketAmountText = actualMarketAmountText;
    }

    public String getPolicyId() {
        return policyId;
    }

    public void setPolicyId(String policyId) {
        this.policyId = policyId;
    }

    public String getPolicyName() {
        return policyName;
    }

    public void setPolicyName(String policyName) {
        this.policyName = policyName;
    }

    public String getDepId() {
        return depId;
    }

    public void setDepId(String depId) {
        this.depId = depId;
    }

    public String getDepName() {
        // Null and "" both come back as "", so callers can concatenate the result without a null
        // check; the stored field itself is left untouched.
        return TextUtils.isEmpty(depName) ? "" : depName;
    }

    public void setDepName(String depName) {
        this.depName = depName;
    }

    /**
     * depId and depName are public, so a direct read of depName skips the "" default that
     * getDepName() applies.
     */
    public String depId;
    public String depName;

    public String getProjectSort() {
        return projectSort;
    }

    public void setProjectSort(String projectSort) {
        this.projectSort = projectSort;
    }

    /**
     * Kept as a string, so any ordering by this value compares text, not numbers, unless the
     * caller parses it.
     */
    public String projectSort;//项目排序

    private String moduleCode; //转办和驳回需要
    private String businessId; //转办和驳回需要
    private String submitUserId;//转办和驳回需要 提交人

    /**
     * Holds a second record of this same class; Java serialization writes the nested record too
     * and tracks objects already written, so a chain or a record pointing back to itself
     * serializes without endless recursion.
     */
    private ProjectFilingChild2Module businessInfo;//转办和驳回需要 获取项目详情 快速审批要用到

    public String getModuleCode() {
        return moduleCode;
    }

    public void setModuleCode(String moduleCode) {
        this.moduleCode = moduleCode;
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

    public ProjectFilingChild2Module getBusinessInfo() {
        return businessInfo;
    }

    public void setBusinessInfo(ProjectFilingChild2Module businessInfo) {
        this.businessInfo = businessInfo;
    }

    /**
     * Stored as free text; this class does not check that it is a number of months.
     */
    private String extensionMonth;//延期申请要用 立项 延期时间

    public String getExtensionMonth() {
        return extensionMonth;
    }

    public void setExtensionMonth(String extensionMonth) {
        this.extensionMonth = extensionMonth;
    }

    public String getProjectIncomeName() {
        return projectIncomeName;
    }

    public void setProjectIncomeName(String projectIncomeName) {
        this.projectIncomeName = projectIncomeName;
    }

    public String getProjectIncomeType() {
        return projectIncomeType;
    }

    public void setProjectIncomeType(String projectIncomeType) {
        this.projectIncomeType = projectIncomeType;
    }

    /**
     * Returns only the local flag; nothing else in this class reads or changes it.
     */
    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public ListBean getHonourInfo() {
        return honourInfo;
    }

    public void setHonourInfo(ListBean honourInfo) {
        this.honourInfo = honourInfo;
    }

    public ProjectContractAdd getProjectContractAdd() {
        return projectContractAdd;
    }

    public void setProjectContractAdd(ProjectContractAdd projectContractAdd) {
        this.projectContractAdd = projectContractAdd;
    }

    public ListBean getProjectContract() {
        return projectContract;
    }

    public void setProjectContract(ListBean projectContract) {
        this.projectContract = projectContract;
    }


    /**
     * Returns the text field as stored; it is never computed from incomeAmount.
     */
    public String getIncomeAmountText() {
        return incomeAmountText;
    }

    public void setIncomeAmountText(String incomeAmountText) {
        this.incomeAmountText = incomeAmountText;
    }

    public String getIncomeAmount() {
        return incomeAmount;
    }

    public void setIncomeAmount(String incomeAmount) {
        this.incomeAmount = incomeAmount;
    }

    /**
     * incomeAmount and incomeAmountText are separate strings, so updating one leaves the other as
     * it was.
     */
    public String incomeAmount;  //收入金额
    public String incomeAmountText; //收入金额文本

    /**
     * Both fields are public and have accessors; they are stored apart from isObjection and
     * objection, and nothing here keeps the four in step.
     */
    public String objectionUserName;
    public String objectionUserId;

    public String getObjectionUserName() {
        return objectionUserName;
    }

    public void setObjectionUserName(String objectionUserName) {
        this.objectionUserName = objectionUserName;
    }

    public String getObjectionUserId() {
        return objectionUserId;
    }

    public void setObjectionUserId(String objectionUserId) {
        this.objectionUserId = objectionUserId;
    }

    public String getWarnPrompt() {
        return warnPrompt;
    }

    public void setWarnPrompt(String warnPrompt) {
        this.warnPrompt = warnPrompt;
    }

    /**
     * These names repeat fields of ListBean, but the top-level values and those inside
     * projectContract or honourInfo are separate storage; setting one never changes the other.
     */
    public String discountAmountText; //合同优惠金额
    public String contractNum; //商务合同数量
    public String honourRate; //实际签约获奖比例
    public String honourAmount;   //实际签约获奖金额
    public String honourAmountText; //实际签约获奖金额

    public String getDiscountAmountText() {
        return discountAmountText;
    }

    public void setDiscountAmountText(String discountAmountText) {
        this.discountAmountText = discountAmountText;
    }

    public String getContractNum() {
        return contractNum;
    }

    public void setContractNum(String contractNum) {
        this.contractNum = contractNum;
    }

    public String getHonourRate() {
        return honourRate;
    }

    public void setHonourRate(String honourRate) {
        this.honourRate = honourRate;
    }

    public String getHonourAmount() {
        return honourAmount;
    }

    public void setHonourAmount(String honourAmount) {
        this.honourAmount = honourAmount;
    }

    public String getHonourAmountText() {
        return honourAmountText;
    }

    public void setHonourAmountText(String honourAmountText) {
        this.honourAmountText = honourAmountText;
    }

    public ListBean getProjectProfit() {
        return projectProfit;
    }

    public void setProjectProfit(ListBean projectProfit) {
        this.projectProfit = projectProfit;
    }

    public String getSortTitle() {
        return sortTitle;
    }

    public void setSortTitle(String sortTitle) {
        this.sortTitle = sortTitle;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContractAmountText() {
        return contractAmountText;
    }

    public void setContractAmountText(String contractAmountText) {
        this.contractAmountText = contractAmountText;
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

    /**
     * Null and "" both come back as "", the same pattern as getDepName(), so the result can go
     * straight into string building.
     */
    public String getLeaderUserName() {
        return TextUtils.isEmpty(leaderUserName) ? "" : leaderUserName;
    }

    public void setLeaderUserName(String leaderUserName) {
        this.leaderUserName = leaderUserName;
    }

    public String getLeaderDepId() {
        return leaderDepId;
    }

    public void setLeaderDepId(String leaderDepId) {
        this.leaderDepId = leaderDepId;
    }

    public String getLeaderDepName() {
        return leaderDepName;
    }

    public void setLeaderDepName(String leaderDepName) {
        this.leaderDepName = leaderDepName;
    }

    public String getProjectCode() {
        return projectCode;
    }

    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }

    public String getProjectType() {
        return projectType;
    }

    public void setProjectType(String projectType) {
        this.projectType = projectType;
    }

    public String getProjectItem() {
        return projectItem;
    }

    public void setProjectItem(String projectItem) {
        this.projectItem = projectItem;
    }

    public String getProjectStatus() {
        return projectStatus;
    }

    public void setProjectStatus(String projectStatus) {
        this.projectStatus = projectStatus;
    }

    /**
     * Null or "" both become "1", which the field's note treats as unread; example: a record with
     * no isRead value reports "1", while a stored "0" is returned as "0".
     */
    public String getIsRead() {
        return TextUtils.isEmpty(isRead) ? "1" : isRead;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    public String getCooperationName() {
        return cooperationName;
    }

    public void setCooperationName(String cooperationName) {
        this.cooperationName = cooperationName;
    }

    /**
     * Null and "" both become ""; any other text, including a malformed date, is returned
     * unchanged.
     */
    public String getFilingsDate() {
        return TextUtils.isEmpty(filingsDate) ? "" : filingsDate;
    }

    public void setFilingsDate(String filingsDate) {
        this.filingsDate = filingsDate;
    }

    /**
     * Same empty-to-"" rule as getFilingsDate(); the value is never parsed into a day count here.
     */
    public String getExpirationDay() {
        return TextUtils.isEmpty(expirationDay) ? "" : expirationDay;
    }

    public void setExpirationDay(String expirationDay) {
        this.expirationDay = expirationDay;
    }

    public String getIsObjection() {
        return isObjection;
    }

    public void setIsObjection(String isObjection) {
        this.isObjection = isObjection;
    }

    public String getObjection() {
        return objection;
    }

    public void setObjection(String objection) {
        this.objection = objection;
    }

    public String getContractAmount() {
        return contractAmount;
    }

    public void setContractAmount(String contractAmount) {
        this.contractAmount = contractAmount;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

    public String getExpectIncome() {
        return expectIncome;
    }

    public void setExpectIncome(String expectIncome) {
        this.expectIncome = expectIncome;
    }

    public String getActualIncome() {
        return actualIncome;
    }

    public void setActualIncome(String actualIncome) {
        this.actualIncome = actualIncome;
    }

    public String getExpectExpenditure() {
        return expectExpenditure;
    }

    public void setExpectExpenditure(String expectExpenditure) {
        this.expectExpenditure = expectExpenditure;
    }

    public String getActualExpenditure() {
        return actualExpenditure;
    }

    public void setActualExpenditure(String actualExpenditure) {
        this.actualExpenditure = actualExpenditure;
    }

    public String getGrossProfit() {
        return grossProfit;
    }

    public void setGrossProfit(String grossProfit) {
        this.grossProfit = grossProfit;
    }

    public String getActualGrossProfit() {
        return actualGrossProfit;
    }

    public void setActualGrossProfit(String actualGrossProfit) {
        this.actualGrossProfit = actualGrossProfit;
    }

    public String getGrossMargin() {
        return grossMargin;
    }

    public void setGrossMargin(String grossMargin) {
        this.grossMargin = grossMargin;
    }

    public String getActualGrossMargin() {
        return actualGrossMargin;
    }

    public void setActualGrossMargin(String actualGrossMargin) {
        this.actualGrossMargin = actualGrossMargin;
    }

    public String getProfit() {
        return profit;
    }

    public void setProfit(String profit) {
        this.profit = profit;
    }

    public String getActualProfit() {
        return actualProfit;
    }

    public void setActualProfit(String actualProfit) {
        this.actualProfit = actualProfit;
    }

    public String getProfitMargin() {
        return profitMargin;
    }

    public void setProfitMargin(String profitMargin) {
        this.profitMargin = profitMargin;
    }

    public String getActualProfitMargin() {
        return actualProfitMargin;
    }

    public void setActualProfitMargin(String actualProfitMargin) {
        this.actualProfitMargin = actualProfitMargin;
    }

    /**
     * 1 已验收 显示预计 实际收入
     * 2 已签约 只显示预计
     * 3 已立项 只显示预计
     */
    public String getHonour() {
        // Returns the raw string with no default; a null honour stays null, unlike getIsRead() or
        // getProjectCategory().
        return honour;
    }

    public void setHonour(String honour) {
        this.honour = honour;
    }

    /**
     * Returns 1 unless a setter has stored another value, because of the field's initializer.
     */
    public int getViewProjectProfit() {
        return viewProjectProfit;
    }

    public void setViewProjectProfit(int viewProjectProfit) {
        this.viewProjectProfit = viewProjectProfit;
    }

    /**
     * Groups contract, discount, honour and profit figures for the record's projectProfit,
     * projectContract and honourInfo slots. It implements Serializable itself, so serializing the
     * outer record also writes each nested group. Most values are strings paired with *Text
     * companions, and every accessor returns its field unchanged.
     */
    public static class ListBean implements Serializable {
        /**
         * Private with accessors, while most other string fields here are public; it can be read
         * only through getHonourRate().
         */
        private String  honourRate;//实际签约获奖比例
        public int getHonourFlag() {
            return honourFlag;
        }

        public void setHonourFlag(int honourFlag) {
            this.honourFlag = honourFlag;
        }

        /**
         * Primitive int that is 0 when unset; only 1 carries the meaning in the trailing note.
         */
        private int honourFlag;//	签约结果  1 表示分成比例小于基础比例


        public String getActualProfitMarginRate() {
            return actualProfitMarginRate;
        }

        public void setActualProfitMarginRate(String actualProfitMarginRate) {
            this.actualProfitMarginRate = actualProfitMarginRate;
        }

        public String getActualGrossMarginRate() {
            return actualGrossMarginRate;
        }

        public void setActualGrossMarginRate(String actualGrossMarginRate) {
            this.actualGrossMarginRate = actualGrossMarginRate;
        }

        public String getGrossMarginRate() {
            return grossMarginRate;
        }

        public void setGrossMarginRate(String grossMarginRate) {
            this.grossMarginRate = grossMarginRate;
        }

        public String getProfitMarginRate() {
            return profitMarginRate;
        }

        public void setProfitMarginRate(String profitMarginRate) {
            this.profitMarginRate = profitMarginRate;
        }

        /**
         * The four rate fields are public strings with accessors and are stored apart from
         * grossMargin, actualGrossMargin, profitMargin and actualProfitMargin; nothing keeps a
         * rate and a margin in step.
         */
        public String actualProfitMarginRate;//实际净利润率
        public String actualGrossMarginRate;//实际毛利率
        public String grossMarginRate;//毛利率
        public String profitMarginRate;//净利润率

        private String lowHonourReason;
        /**
         * Primitive boolean that defaults to false, so a group whose source omits it reads as not
         * low.
         */
        private boolean lowGrossMargin;  //毛利率是否偏低
        /**
         * A double that defaults to 0.0 when unset, so a missing base ratio can't be told apart
         * from an actual zero.
         */
        private double honour;//基础比例
        private String honourAmount;//荣誉金额
        private String honourAmountText;//实际签约获奖金额（万元）
        /**
         * Same name as the outer record's contractAmount, but a separate field; the outer value
         * and this one can differ.
         */
        public String contractAmount;
        public String contractAmountText;    //合同总金额(万元)
        public String discountAmount;        //商务优惠金额(折后)
        public String discountAmountText;
        public String contractNum;  //商务合同数量
        public String discountReason;//优惠原因


        public String getLowHonourReason() {
            return lowHonourReason;
        }

        public void setLowHonourReason(String lowHonourReason) {
            this.lowHonourReason = lowHonourReason;
        }

        public boolean isLowGrossMargin() {
            return lowGrossMargin;
        }

        public void setLowGrossMargin(boolean lowGrossMargin) {
            this.lowGrossMargin = lowGrossMargin;
        }

        public double getHonour() {
            return honour;
        }

        public void setHonour(double honour) {
            this.honour = honour;
        }

        public String getHonourRate() {
            return honourRate;
        }

        public void setHonourRate(String honourRate) {
            this.honourRate = honourRate;
        }

        public String getHonourAmount() {
            return honourAmount;
        }

        public void setHonourAmount(String honourAmount) {
            this.honourAmount = honourAmount;
        }

        public String getHonourAmountText() {
            return honourAmountText;
        }

        public void setHonourAmountText(String honourAmountText) {
            this.honourAmountText = honourAmountText;
        }

        public String getContractAmount() {
            return contractAmount;
        }

        public void setContractAmount(String contractAmount) {
            this.contractAmount = contractAmount;
        }

        public String getContractAmountText() {
            return contractAmountText;
        }

        public void setContractAmountText(String contractAmountText) {
            this.contractAmountText = contractAmountText;
        }

        public String getDiscountAmount() {
            return discountAmount;
        }

        public void setDiscountAmount(String discountAmount) {
            this.discountAmount = discountAmount;
        }

        public String getDiscountAmountText() {
            return discountAmountText;
        }

        public void setDiscountAmountText(String discountAmountText) {
            this.discountAmountText = discountAmountText;
        }

        public String getContractNum() {
            return contractNum;
        }

        public void setContractNum(String contractNum) {
            this.contractNum = contractNum;
        }

        public String getDiscountReason() {
            return discountReason;
        }

        public void setDiscountReason(String discountReason) {
            this.discountReason = discountReason;
        }

        public String getExpectIncome() {
            return expectIncome;
        }

        public void setExpectIncome(String expectIncome) {
            this.expectIncome = expectIncome;
        }

        public String getExpectIncomeText() {
            return expectIncomeText;
        }

        public void setExpectIncomeText(String expectIncomeText) {
            this.expectIncomeText = expectIncomeText;
        }

        public String getActualIncome() {
            return actualIncome;
        }

        public void setActualIncome(String actualIncome) {
            this.actualIncome = actualIncome;
        }

        public String getActualIncomeText() {
            return actualIncomeText;
        }

        public void setActualIncomeText(String actualIncomeText) {
            this.actualIncomeText = actualIncomeText;
        }

        public String getExpectExpenditure() {
            return expectExpenditure;
        }

        public void setExpectExpenditure(String expectExpenditure) {
            this.expectExpenditure = expectExpenditure;
        }

        public String getExpectExpenditureText() {
            return expectExpenditureText;
        }

        public void setExpectExpenditureText(String expectExpenditureText) {
            this.expectExpenditureText = expectExpenditureText;
        }

        public String getActualExpenditure() {
            return actualExpenditure;
        }

        public void setActualExpenditure(String actualExpenditure) {
            this.actualExpenditure = actualExpenditure;
        }

        public String getActualExpenditureText() {
            return actualExpenditureText;
        }

        public void setActualExpenditureText(String actualExpenditureText) {
            this.actualExpenditureText = actualExpenditureText;
        }

        public String getGrossProfit() {
            return grossProfit;
        }

        public void setGrossProfit(String grossProfit) {
            this.grossProfit = grossProfit;
        }

        public String getGrossProfitText() {
            return grossProfitText;
        }

        public void setGrossProfitText(String grossProfitText) {
            this.grossProfitText = grossProfitText;
        }

        public String getActualGrossProfit() {
            return actualGrossProfit;
        }

        public void setActualGrossProfit(String actualGrossProfit) {
            this.actualGrossProfit = actualGrossProfit;
        }

        public String getActualGrossProfitText() {
            return actualGrossProfitText;
        }

        public void setActualGrossProfitText(String actualGrossProfitText) {
            this.actualGrossProfitText = actualGrossProfitText;
        }

        public String getGrossMargin() {
            return grossMargin;
        }

        public void setGrossMargin(String grossMargin) {
            this.grossMargin = grossMargin;
        }

        public String getActualGrossMargin() {
            return actualGrossMargin;
        }

        public void setActualGrossMargin(String actualGrossMargin) {
            this.actualGrossMargin = actualGrossMargin;
        }

        public String getProfit() {
            return profit;
        }

        public void setProfit(String profit) {
            this.profit = profit;
        }

        public String getProfitText() {
            return profitText;
        }

        public void setProfitText(String profitText) {
            this.profitText = profitText;
        }

        public String getActualProfit() {
            return actualProfit;
        }

        public void setActualProfit(String actualProfit) {
            this.actualProfit = actualProfit;
        }

        public String getActualProfitText() {
            return actualProfitText;
        }

        public void setActualProfitText(String actualProfitText) {
            this.actualProfitText = actualProfitText;
        }

        public String getProfitMargin() {
            return profitMargin;
        }

        public void setProfitMargin(String profitMargin) {
            this.profitMargin = profitMargin;
        }

        public String getActualProfitMargin() {
            return actualProfitMargin;
        }

        public void setActualProfitMargin(String actualProfitMargin) {
            this.actualProfitMargin = actualProfitMargin;
        }

        /**
         * Each amount is paired with a *Text string stored on its own; setters on one never update
         * the other, so callers that change an amount must also set its text.
         */
        public String expectIncome;        //预计收入
        public String expectIncomeText;
        public String actualIncome;          //实际收入
        public String actualIncomeText;
        public String expectExpenditure;//预计支出
        public String expectExpenditureText;
        public String actualExpenditure;//实际支出
        public String actualExpenditureText;
        public String grossProfit;    //预计毛利
        public String grossProfitText;
        public String actualGrossProfit;    //实际毛利
        public String actualGrossProfitText;
        /**
         * The margin fields have no *Text companion, unlike the income, expenditure and profit
         * amounts above.
         */
        public String grossMargin;          // 预计毛利率
        public String actualGrossMargin;    //实际毛利率
        public String profit;           //预计净利润
        public String profitText;
        public String actualProfit;   //实际净利润
        public String actualProfitText;
        public String profitMargin;         //预计净利润率
        public String actualProfitMargin;   //实际净利润率

    }
}
