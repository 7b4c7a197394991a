/*
 * Callback reporting a chosen expense item node with its codes, root path and child bean.
 */
package com.galtatec.oa.callback;

import com.galtatec.oa.module.ModExpenseItemTypeTreeModule;

public interface ExpenseItemTypeListener {
    void ItemChooseData(int ischoose, String nodename, String code, String top_rootpath,String parent_code, ModExpenseItemTypeTreeModule.ListBean childList);
}
