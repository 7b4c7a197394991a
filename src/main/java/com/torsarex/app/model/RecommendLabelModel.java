/*
 * Wraps a list of ListBean entries. ListBean exposes only getters for id, name and custom, so
 * outside code can fill those private fields only through reflection or deserialization. Only flag
 * can be changed through a setter, and it reads false until then.
 */
package com.torsarex.app.model;

import java.io.Serializable;
import java.util.List;

public class RecommendLabelModel implements Serializable {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {
        private String id;
        private String name;
        private String custom;
        private boolean flag;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCustom() {
            return custom;
        }

        public boolean isFlag() {
            return flag;
        }

        public void setFlag(boolean flag) {
            this.flag = flag;
        }
    }
}
