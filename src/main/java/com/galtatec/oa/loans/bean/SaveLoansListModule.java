/*
 * Holds one page of loan entries and the total page count. The class exposes only getters, and
 * list starts as an empty list rather than null.
 */
package com.galtatec.oa.loans.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 借款单分页列表
 */
public class SaveLoansListModule implements Serializable {
    private List<SaveLoans2Module> list = new ArrayList<>();
    //总页数
    private int pages;

    public List<SaveLoans2Module> getList() {
        return list;
    }

    public int getPages() {
        return pages;
    }
}
