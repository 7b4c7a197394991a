/*
 * Carries the data of one project filing: fields for the project, its people and its cost center,
 * followed by a list of budget expenditure rows held as nested BudgetExpenditures objects. Every
 * value is kept as a String, including dates, amounts and tax rates, so no parsing, rounding or
 * validation happens here and callers do any conversion. No field is initialized, so each one
 * starts null. Every accessor stores or returns the given reference directly, so a list passed in
 * stays shared with the caller.
 */
package com.galtatec.oa.module;

import java.util.List;

public class SetOverpayFilingModule {

    //项目名称
    private String projectName;
    //项目负责人id
    private String leaderUserId;
    //部门id
    private String depId;
    //责任中心id
    private String costCenterId;
    //录入人id
    private String inputerUserId;
    //团队成员id
    private List<String> teamUserId;
    /**
     * Has no comment in the code. It is stored and returned unchanged through getPolicyCId and
     * setPolicyCId, like every other field.
     */
    private String policyCId;
    //项目编号
    private String projectCode;
    //项目收入类型
    private String projectIncomeType;
    //立项日期
    private String filingsDate;
    //过期日期
    private String expirationDate;
    //预期支出总额
    private String expectExpenditure;
    //分配预算支出项目
    private List<BudgetExpenditures> budgetExpenditures;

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

    public String getDepId() {
        return depId;
    }

    public void setDepId(String depId) {
        this.depId = depId;
    }

    public String getCostCenterId() {
        return costCenterId;
    }

    public void setCostCenterId(String costCenterId) {
        this.costCenterId = costCenterId;
    }

    public String getInputerUserId() {
        return inputerUserId;
    }

    public void setInputerUserId(String inputerUserId) {
        this.inputerUserId = inputerUserId;
    }

    public List<String> getTeamUserId() {
        return teamUserId;
    }

    /**
     * Keeps the caller's list itself, so adding or removing ids in that list afterwards changes
     * what getTeamUserId returns. Passing null leaves the field null.
     */
    public void setTeamUserId(List<String> teamUserId) {
        this.teamUserId = teamUserId;
    }

    public String getPolicyCId() {
        return policyCId;
    }

    public void setPolicyCId(String policyCId) {
        this.policyCId = policyCId;
    }

    public String getProjectCode() {
        return projectCode;
    }

    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }

    public String getProjectIncomeType() {
        return projectIncomeType;
    }

    public void setProjectIncomeType(String projectIncomeType) {
        this.projectIncomeType = projectIncomeType;
    }

    /**
     * Dates are plain strings here. filingsDate and expirationDate are not parsed, format-checked
     * or compared, so an expiration earlier than the filing date is stored as given.
     */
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
     * This total is its own string and is not computed from the budgetAmount values of the rows in
     * budgetExpenditures. The two can disagree unless the caller keeps them in step.
     */
    public String getExpectExpenditure() {
        return expectExpenditure;
    }

    public void setExpectExpenditure(String expectExpenditure) {
        this.expectExpenditure = expectExpenditure;
    }

    public List<BudgetExpenditures> getBudgetExpenditures() {
        return budgetExpenditures;
    }

    public void setBudgetExpenditures(List<BudgetExpenditures> budgetExpenditures) {
        this.budgetExpenditures = budgetExpenditures;
    }


    /**
     * One budget expenditure row. It is static, so rows can be built without an outer
     * SetOverpayFilingModule instance and then added to its list.
     */
    public static class BudgetExpenditures{
        private String id;
        //项目id
        private String projectId;
        //支出项目
        private String expectExpenditure;
        //付款对象
        private String payer;
        //含税金额
        private String budgetAmount;
        //含税金额大写
        private String budgetAmountText;
        //税率
        private String taxRate;
        //预算类型
        private String budgetType;
        //分配给
        private String assigner;
        //分配说明
        private String budgetNote;
        //部门
        private String depNames;
        //分配给显示名字
        private String fullName;
        //分配给
        private String assignerText;
        //支出说明
        private String expenditureNote;

        /**
         * Returns a nested row of the same type, so a row can carry another row's data. This
         * getter does not create one, so it returns null until setAssignerInfo is called.
         */
        public BudgetExpenditures getAssignerInfo() {
            return assignerInfo;
        }

        public void setAssignerInfo(BudgetExpenditures assignerInfo) {
            this.assignerInfo = assignerInfo;
        }

        /**
         * Declared after its accessors, which Java allows. Because the type refers to itself,
         * nesting can go to any depth and ends at the first null assignerInfo.
         */
        private BudgetExpenditures assignerInfo;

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

        /**
         * The amount and its text form are two independent fields. Setting budgetAmount does not
         * update budgetAmountText, so both must be set together to match.
         */
        public String getBudgetAmountText() {
            return budgetAmountText;
        }

        public void setBudgetAmountText(String budgetAmountText) {
            this.budgetAmountText = budgetAmountText;
        }

        /**
         * assigner, assignerText and fullName are three separate strings with no link between them
         * in this class. Changing the assigner means the caller must update the other two as well.
         */
        public String getAssignerText() {
            return assignerText;
        }

        public void setAssignerText(String assignerText) {
            this.assignerText = assignerText;
        }

        public String getBudgetAmount() {
            return budgetAmount;
        }

        public void setBudgetAmount(String budgetAmount) {
            this.budgetAmount = budgetAmount;
        }

        public String getAssigner() {
            return assigner;
        }

        public void setAssigner(String assigner) {
            this.assigner = assigner;
        }

        public String getBudgetNote() {
            return budgetNote;
        }

        public void setBudgetNote(String budgetNote) {
            this.budgetNote = budgetNote;
        }

        public String getBudgetType() {
            return budgetType;
        }

        public void setBudgetType(String budgetType) {
            this.budgetType = budgetType;
        }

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
         * Shares its name with the outer class's expectExpenditure but is a separate per-row
         * field. Setting one leaves the other unchanged.
         */
        public String getExpectExpenditure() {
            return expectExpenditure;
        }

        public void setExpectExpenditure(String expectExpenditure) {
            this.expectExpenditure = expectExpenditure;
        }

        public String getPayer() {
            return payer;
        }

        public void setPayer(String payer) {
            this.payer = payer;
        }

        /**
         * Held as text and never applied to budgetAmount here, so any tax calculation is done by
         * the caller.
         */
        public String getTaxRate() {
            return taxRate;
        }

        public void setTaxRate(String taxRate) {
            this.taxRate = taxRate;
        }

        public String getExpenditureNote() {
            return expenditureNote;
        }

        public void setExpenditureNote(String expenditureNote) {
            this.expenditureNote = expenditureNote;
        }
    }


}
