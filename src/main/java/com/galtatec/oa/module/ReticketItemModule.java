/*
 * Wraps a list of SaveModExpenseModule.ExpenseItemList entries under result; the list is stored
 * and returned as given and stays null until set.
 */
package com.galtatec.oa.module;

import java.util.List;

public class ReticketItemModule {

    private List<SaveModExpenseModule.ExpenseItemList> result;

    public List<SaveModExpenseModule.ExpenseItemList> getResult() {
        return result;
    }

    public void setResult(List<SaveModExpenseModule.ExpenseItemList> result) {
        this.result = result;
    }
}
