package com.galtatec.oa.module;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 费用科目树（一级、二级科目）
 */
public class ModExpenseItemTypeTreeModule implements Serializable {
    private List<ListBean> result = new ArrayList<>();

    public List<ListBean> getResult() {
        return result;
    }

    public void setResult(List<ListBean> result) {
        this.result = result;
    }

    /**
     * 科目
     */
    public static class ListBean implements Serializable {

    }

    /**
     * 科目下的明细类型
     */
    public static class TypeItemList implements Serializable {

    }
}
