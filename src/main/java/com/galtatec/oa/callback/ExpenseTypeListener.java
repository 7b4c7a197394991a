/*
 * Callback reporting a chosen expense type with its text and child item list.
 */
package com.galtatec.oa.callback;

import com.galtatec.oa.module.ModExpenseItemTypeTreeModule;

import java.util.List;

public interface ExpenseTypeListener {
    void ItemChooseData(int ischoose, String type, String text,List<ModExpenseItemTypeTreeModule.ListBean> childList);
}
