/*
 * Carries a reply's list of product lines, each with an id, name, value, set-top flag and status
 * held as strings. Each also has a local isSelect flag with its own setter. Every field but id has
 * a setter, so entries can be edited in place after they are filled.
 */
package com.torsarex.app.hyg_equipment.module;

import java.io.Serializable;
import java.util.List;

/**
 * Reply model: the fields its callers read.
 */
public class AllProductLineModule implements Serializable {
    /**
     * Reads null when the reply held no list.
     */
    private List<ProductLine> result;

    public List<ProductLine> getResult() {
        return result;
    }

    public static class ProductLine implements Serializable {
        private String id;
        private String name;
        private String value;
        private String setTop;
        private String status;
        /**
         * isSelect is public and also has accessors, so it can be changed either way. It defaults
         * to false.
         */
        public boolean isSelect;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getSetTop() {
            return setTop;
        }

        public void setSetTop(String setTop) {
            this.setTop = setTop;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean isSelect) {
            this.isSelect = isSelect;
        }
    }
}
