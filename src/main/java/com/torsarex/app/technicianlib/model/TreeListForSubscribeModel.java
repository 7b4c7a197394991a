/*
 * Holds a two-level classification tree: result lists TreeForSubscribeModel nodes, and each node
 * carries two separate lists of ForSubscribeModel leaves, list and childClassifyList. Leaves have
 * no list of their own, so the tree stops at two levels. Every type is a plain Serializable holder
 * whose getters return the stored references.
 */
package com.torsarex.app.technicianlib.model;

import java.util.List;
import java.io.Serializable;

public class TreeListForSubscribeModel implements Serializable {
    private List<TreeForSubscribeModel> result;

    public List<TreeForSubscribeModel> getResult() {
        return result;
    }

    public void setResult(List<TreeForSubscribeModel> result) {
        this.result = result;
    }


    /**
     * A leaf: its own id plus the classifyId and classifyName of a classification, a count num and
     * an int type, both ints reading 0 until set.
     */
    public static class ForSubscribeModel implements Serializable {
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        private String classifyId;

        public String getClassifyId() {
            return classifyId;
        }

        public void setClassifyId(String classifyId) {
            this.classifyId = classifyId;
        }
        private String classifyName;

        public String getClassifyName() {
            return classifyName;
        }

        public void setClassifyName(String classifyName) {
            this.classifyName = classifyName;
        }
        private int num;

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        private int type;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

    }

    /**
     * A top-level node. list and childClassifyList share the element type but are filled and read
     * independently; nothing keeps them in step, and either may be null.
     */
    public static class TreeForSubscribeModel implements Serializable {
        private String classifyName;

        public String getClassifyName() {
            return classifyName;
        }

        public void setClassifyName(String classifyName) {
            this.classifyName = classifyName;
        }
        /**
         * num is stored as set; nothing here derives it from the size of either list, so it may
         * differ from them.
         */
        private int num;

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
        private List<ForSubscribeModel> list;

        public List<ForSubscribeModel> getList() {
            return list;
        }

        public void setList(List<ForSubscribeModel> list) {
            this.list = list;
        }
        private List<ForSubscribeModel> childClassifyList;

        public List<ForSubscribeModel> getChildClassifyList() {
            return childClassifyList;
        }

        public void setChildClassifyList(List<ForSubscribeModel> childClassifyList) {
            this.childClassifyList = childClassifyList;
        }
        private String classifyId;

        public String getClassifyId() {
            return classifyId;
        }

        public void setClassifyId(String classifyId) {
            this.classifyId = classifyId;
        }

    }
}
