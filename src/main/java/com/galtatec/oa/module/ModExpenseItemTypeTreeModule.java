/*
 * Models a tree of expense subjects: result lists the top subjects, and each ListBean lists its
 * sub-subjects in children and its detail types in typeItemList. Each TypeItemList entry carries
 * one style code. Apart from result, the types offer getters only, so their private fields are
 * filled from outside, for example by reflection.
 */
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
        private String id;
        private String name;
        //说明
        private String desc;
        private String treatType;
        //明细类型
        private List<TypeItemList> typeItemList = new ArrayList<>();
        //下级科目
        public List<ListBean> children = new ArrayList<>();

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getDesc() {
            return desc;
        }

        public String getTreatType() {
            return treatType;
        }

        public List<TypeItemList> getTypeItemList() {
            return typeItemList;
        }

        public List<ListBean> getChildren() {
            return children;
        }

    }

    /**
     * 科目下的明细类型
     */
    public static class TypeItemList implements Serializable {
        private String expenseItemStyleCode;

        public String getExpenseItemStyleCode() {
            return expenseItemStyleCode;
        }

    }
}
