/*
 * Wraps one page of invoice applications: the rows in list plus the total page count, with getters
 * only.
 */
package com.galtatec.oa.module;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 开票申请分页列表
 */
public class SaveModInvoiceParentModule implements Serializable {
    /**
     * An empty list by default, so a page with no rows iterates zero times rather than failing on
     * null.
     */
    private List<SaveModInvoiceModule> list = new ArrayList<>();
    //总页数
    private int pages;

    public List<SaveModInvoiceModule> getList() {
        return list;
    }

    public int getPages() {
        return pages;
    }
}
