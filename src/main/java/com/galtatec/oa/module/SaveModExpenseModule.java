package com.galtatec.oa.module;

import java.io.Serializable;

/**
 * 报销单（保存、编辑、详情）
 */
public class SaveModExpenseModule implements Serializable {

    /**
     * 报销明细
     */
    public static class ExpenseItemList implements Serializable {

    }

    /**
     * 明细的成本中心分摊
     */
    public static class ExpenseItemCostList implements Serializable {

    }
}
