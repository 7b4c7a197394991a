/*
 * Holds a flat list of ResultBean categories, each with an id, a name, a count kept as text and a
 * selected flag. selected starts false and changes only through setSelected, so any selection
 * state lives on these objects and travels with them through serialization.
 */
package com.torsarex.app.technicianlib.model;

import java.util.List;
import java.io.Serializable;

public class YiJianClassifyModel implements Serializable {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }


    public static class ResultBean implements Serializable {
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
        private boolean selected;

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
        /**
         * num is a String, so numeric use needs parsing and a null check.
         */
        private String num;

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

    }
}
