/*
 * Holds three option lists (type, budget and guarantee status), each made of OrderTypeItemModule
 * entries. The lists have getters but no setters, so this class never replaces them, and a list
 * that was never given a value reads as null.
 */
package com.torsarex.app.hyg_equipment.module;

import java.io.Serializable;
import java.util.List;

/**
 * Reply model: the fields its callers read.
 */
public class OrderTypeModule implements Serializable {
    private List<OrderTypeItemModule> typeList;
    private List<OrderTypeItemModule> budgetList;
    private List<OrderTypeItemModule> guaranteeStatusList;

    public List<OrderTypeItemModule> getTypeList() {
        return typeList;
    }

    public List<OrderTypeItemModule> getBudgetList() {
        return budgetList;
    }

    public List<OrderTypeItemModule> getGuaranteeStatusList() {
        return guaranteeStatusList;
    }

    /**
     * One option. Its id and status can only be read. value and isSelect are public fields that
     * the setters also write, so direct field access and the accessors share the same state.
     * isSelect starts false.
     */
    public static class OrderTypeItemModule implements Serializable {
        private String id;
        private String status;
        public String value;
        public boolean isSelect;

        public String getId() {
            return id;
        }

        public String getStatus() {
            return status;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean isSelect) {
            this.isSelect = isSelect;
        }
    }
}
