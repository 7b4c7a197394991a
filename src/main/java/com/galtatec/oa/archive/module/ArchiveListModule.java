/*
 * Holds one page of archive rows together with the total page and row counts, read through getters
 * only; list starts as an empty list, not null.
 */
package com.galtatec.oa.archive.module;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 档案分页列表
 */
public class ArchiveListModule implements Serializable {
    private List<ArchiveListChildModule> list = new ArrayList<>();
    //总页数
    private int pages;
    //总条数
    private int total;

    public List<ArchiveListChildModule> getList() {
        return list;
    }

    public int getPages() {
        return pages;
    }

    public int getTotal() {
        return total;
    }
}
