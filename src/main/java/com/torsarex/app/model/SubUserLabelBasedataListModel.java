/*
 * Wraps a list of entries of the nested SubUserLabelBasedataModel type, each holding six string
 * fields. The outer getter and setter pass the list reference through unchanged. The nested class
 * is static, so it holds no hidden reference to an outer instance. It also implements
 * Serializable, so serializing the wrapper can reach every entry.
 */
package com.torsarex.app.model;

import java.io.Serializable;
import java.util.List;

public class SubUserLabelBasedataListModel implements Serializable {

    private List<SubUserLabelBasedataModel> list;

    public List<SubUserLabelBasedataModel> getList() {
        return list;
    }

    public void setList(List<SubUserLabelBasedataModel> list) {
        this.list = list;
    }

    public static class SubUserLabelBasedataModel implements Serializable {
        private String id;
        private String name;
        private String createSource;
        /**
         * defaultRemmond, isRepeat and remmondStatus are strings rather than booleans, so any text
         * passes through. Callers must compare the exact strings themselves.
         */
        private String defaultRemmond;
        private String isRepeat;
        private String remmondStatus;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCreateSource() {
            return createSource;
        }

        public void setCreateSource(String createSource) {
            this.createSource = createSource;
        }

        public String getDefaultRemmond() {
            return defaultRemmond;
        }

        public void setDefaultRemmond(String defaultRemmond) {
            this.defaultRemmond = defaultRemmond;
        }

        public String getIsRepeat() {
            return isRepeat;
        }

        public void setIsRepeat(String isRepeat) {
            this.isRepeat = isRepeat;
        }

        public String getRemmondStatus() {
            return remmondStatus;
        }

        public void setRemmondStatus(String remmondStatus) {
            this.remmondStatus = remmondStatus;
        }

    }
}
