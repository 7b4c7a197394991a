package com.torsarex.app.technicianlib.model;

import java.util.List;
import java.io.Serializable;

public class TreeListForSubscribeModel implements Serializable {
    private List<String> result;

    public List<String> getResult() {
        return result;
    }

    public void setResult(List<String> result) {
        this.result = result;
    }


    public static class ForSubscribeModel implements Serializable {
        private int type;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

    }

    public static class TreeForSubscribeModel implements Serializable {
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
        private List<String> list;

        public List<String> getList() {
            return list;
        }

        public void setList(List<String> list) {
            this.list = list;
        }
        private List<String> childClassifyList;

        public List<String> getChildClassifyList() {
            return childClassifyList;
        }

        public void setChildClassifyList(List<String> childClassifyList) {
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
