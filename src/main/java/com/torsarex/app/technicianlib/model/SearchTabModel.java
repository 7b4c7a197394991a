/*
 * Holds a list of search tabs, each a TabistBean that can nest child tabs through childTypeList,
 * forming a tree. Each node carries module and name strings, counts in num, total and countStr, a
 * type and a boolean flag. This TabistBean is a different class from HomeTabModel.TabistBean
 * despite the shared simple name.
 */
package com.torsarex.app.technicianlib.model;

import java.util.List;
import java.io.Serializable;

public class SearchTabModel implements Serializable {
    private List<TabistBean> result;

    public List<TabistBean> getResult() {
        return result;
    }

    public void setResult(List<TabistBean> result) {
        this.result = result;
    }


    public static class TabistBean implements Serializable {
        private String moduleName;

        public String getModuleName() {
            return moduleName;
        }

        public void setModuleName(String moduleName) {
            this.moduleName = moduleName;
        }
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
        private String moduleId;

        public String getModuleId() {
            return moduleId;
        }

        public void setModuleId(String moduleId) {
            this.moduleId = moduleId;
        }
        /**
         * Self-referencing and null until set; a recursive walk must null-check it at each node,
         * and serializing a node includes its whole subtree.
         */
        private List<TabistBean> childTypeList;

        public List<TabistBean> getChildTypeList() {
            return childTypeList;
        }

        public void setChildTypeList(List<TabistBean> childTypeList) {
            this.childTypeList = childTypeList;
        }
        /**
         * num, total and countStr are three independent Strings; none is computed from the others
         * here.
         */
        private String num;

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }
        private String type;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
        /**
         * Starts false; it is the only boolean on the node and changes only through setFlag.
         */
        private boolean flag;

        public boolean isFlag() {
            return flag;
        }

        public void setFlag(boolean flag) {
            this.flag = flag;
        }
        private String total;

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }
        private String countStr;

        public String getCountStr() {
            return countStr;
        }

        public void setCountStr(String countStr) {
            this.countStr = countStr;
        }

    }
}
