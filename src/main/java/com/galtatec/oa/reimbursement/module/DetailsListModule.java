/*
 * Plain data holder for reimbursement cost details, with no logic beyond getters and setters. An
 * entry carries a two-level cost type (first and second type, each as an id and a name), a parent
 * cost item with id, name and amount, and two child lists. One child list holds further
 * DetailsListModule objects, so entries can nest to any depth; the other holds flat DetailsBean
 * leaf entries. Every accessor stores and returns the field reference directly, so lists set here
 * are shared with the caller rather than copied.
 */
package com.galtatec.oa.reimbursement.module;

import java.util.List;

public class DetailsListModule {


    /**
     * Paired with firstCostTypeName; the two are set separately and nothing here keeps them
     * consistent.
     */
    private String firstCostTypeId;
    private String firstCostTypeName;//一级类型
    private String secondCostTypeId;
    private String secondCostTypeName;//二级类型
    private String costName;//费用类型
    private String parentCostId;  // String 费用项id
    private String parentCostName;  // String 费用项名称
    /**
     * The amount is kept as a String, so any parsing, validation or summing is left to the code
     * that reads it.
     */
    private String parentCostMoney;  // String 报销金额

    /**
     * Self-referencing list that lets one entry hold child entries of the same shape, forming a
     * tree; it stays null until set.
     */
    private List<DetailsListModule> costList;//费用子项
    /**
     * Leaf entries of the nested DetailsBean type, kept apart from the nested costList; also null
     * until set.
     */
    private List<DetailsBean> costChildList;//费用子项

    public String getCostName() {
        return costName;
    }

    public void setCostName(String costName) {
        this.costName = costName;
    }

    public String getFirstCostTypeName() {
        return firstCostTypeName;
    }

    public void setFirstCostTypeName(String firstCostTypeName) {
        this.firstCostTypeName = firstCostTypeName;
    }

    public String getFirstCostTypeId() {
        return firstCostTypeId;
    }

    public void setFirstCostTypeId(String firstCostTypeId) {
        this.firstCostTypeId = firstCostTypeId;
    }

    public String getSecondCostTypeName() {
        return secondCostTypeName;
    }

    public void setSecondCostTypeName(String secondCostTypeName) {
        this.secondCostTypeName = secondCostTypeName;
    }

    public String getSecondCostTypeId() {
        return secondCostTypeId;
    }

    public void setSecondCostTypeId(String secondCostTypeId) {
        this.secondCostTypeId = secondCostTypeId;
    }

    public List<DetailsListModule> getCostList() {
        return costList;
    }

    /**
     * Keeps the caller's list instance, so later changes to that list show through getCostList.
     */
    public void setCostList(List<DetailsListModule> costList) {
        this.costList = costList;
    }

    public String getParentCostId() {
        return parentCostId;
    }

    public void setParentCostId(String parentCostId) {
        this.parentCostId = parentCostId;
    }

    public String getParentCostName() {
        return parentCostName;
    }

    public void setParentCostName(String parentCostName) {
        this.parentCostName = parentCostName;
    }

    public String getParentCostMoney() {
        return parentCostMoney;
    }

    public void setParentCostMoney(String parentCostMoney) {
        this.parentCostMoney = parentCostMoney;
    }

    public List<DetailsBean> getCostChildList() {
        return costChildList;
    }

    public void setCostChildList(List<DetailsBean> costChildList) {
        this.costChildList = costChildList;
    }

    /**
     * Static nested type, so it can be built without an outer DetailsListModule; each leaf repeats
     * both type levels so it carries its own type.
     */
    public static class DetailsBean {

        private String costId;
        private String costName;//费用明细
        /**
         * Amount kept as a String, the same as parentCostMoney.
         */
        private String costMoney;//费用金额
        private String firstCostTypeId;
        private String firstCostTypeName;//费用类型
        private String secondCostTypeId;
        private String secondCostTypeName;//费用类型

        public String getCostId() {
            return costId;
        }

        public void setCostId(String costId) {
            this.costId = costId;
        }

        public String getCostName() {
            return costName;
        }

        public void setCostName(String costName) {
            this.costName = costName;
        }

        public String getCostMoney() {
            return costMoney;
        }

        public void setCostMoney(String costMoney) {
            this.costMoney = costMoney;
        }

        public String getFirstCostTypeName() {
            return firstCostTypeName;
        }

        public void setFirstCostTypeName(String firstCostTypeName) {
            this.firstCostTypeName = firstCostTypeName;
        }

        public String getFirstCostTypeId() {
            return firstCostTypeId;
        }

        public void setFirstCostTypeId(String firstCostTypeId) {
            this.firstCostTypeId = firstCostTypeId;
        }

        public String getSecondCostTypeName() {
            return secondCostTypeName;
        }

        public void setSecondCostTypeName(String secondCostTypeName) {
            this.secondCostTypeName = secondCostTypeName;
        }

        public String getSecondCostTypeId() {
            return secondCostTypeId;
        }

        public void setSecondCostTypeId(String secondCostTypeId) {
            this.secondCostTypeId = secondCostTypeId;
        }
    }
}
