package com.galtatec.oa.module;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 报销单（保存、编辑、详情）
 */
public class SaveModExpenseModule implements Serializable {
    private String id;
    //报销明细
    private List<ExpenseItemList> expenseItemList = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<ExpenseItemList> getExpenseItemList() {
        return expenseItemList;
    }

    public void setExpenseItemList(List<ExpenseItemList> expenseItemList) {
        this.expenseItemList = expenseItemList;
    }

    /**
     * 报销明细
     */
    public static class ExpenseItemList implements Serializable {
        private String id;
        //明细名称
        private String name;
        //金额
        private String fee;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getFee() {
            return fee;
        }

        public void setFee(String fee) {
            this.fee = fee;
        }

    }

    /**
     * 明细的成本中心分摊
     */
    public static class ExpenseItemCostList implements Serializable {

    }
}
