/*
 * Wraps one page of expense results: the rows in list and the total page count in pages, both
 * read-only here because no setters are declared.
 */
package com.galtatec.oa.module;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 报销单分页列表
 */
public class SaveModExpenseParentModule implements Serializable {
    /**
     * Starts as an empty list, so reading before any data arrives gives zero rows instead of null.
     */
    private List<SaveModExpenseModule> list = new ArrayList<>();
    //总页数
    private int pages;

    public List<SaveModExpenseModule> getList() {
        return list;
    }

    public int getPages() {
        return pages;
    }
}
