/*
 * Lists tabs, each with a code, id, name, count, type and a new-marker. Only that marker can be
 * changed, so a caller can clear it on one tab in place.
 */
package com.torsarex.app.classroomlib.model;

import java.util.List;

/**
 * Reply model: the fields its callers read.
 */
public class HaveChatTabBean implements java.io.Serializable {
    private List<com.torsarex.app.classroomlib.model.HaveChatTabBean.ClassListBean> classList;

    public List<com.torsarex.app.classroomlib.model.HaveChatTabBean.ClassListBean> getClassList() {
        return classList;
    }

    public static class ClassListBean implements java.io.Serializable {
        private String code;
        private String id;
        private int isNew;
        private String name;
        /**
         * num is a string, so the count must be parsed before any arithmetic.
         */
        private String num;
        private String type;

        public String getCode() {
            return code;
        }

        public String getId() {
            return id;
        }

        public int getIsNew() {
            return isNew;
        }

        public String getName() {
            return name;
        }

        public String getNum() {
            return num;
        }

        public String getType() {
            return type;
        }

        /**
         * Changes only this tab's isNew; the other tabs in classList keep theirs.
         */
        public void setIsNew(int isNew) {
            this.isNew = isNew;
        }
    }
}
