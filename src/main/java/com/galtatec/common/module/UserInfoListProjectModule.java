/*
 * Holds a list of ListBean entries in its result field. Each entry describes one person with an
 * id, full name, department fields, a note, a numeric state, a centre name and a selection flag.
 * The list is stored and returned by reference, so flipping an entry's select flag through the
 * getter changes the shared object.
 */
package com.galtatec.common.module;

import java.io.Serializable;
import java.util.List;

public class UserInfoListProjectModule implements Serializable {
    private List<UserInfoListProjectModule.ListBean> result;

    public List<UserInfoListProjectModule.ListBean> getResult() {
        return result;
    }

    public void setResult(List<UserInfoListProjectModule.ListBean> result) {
        this.result = result;
    }

    public static class ListBean implements Serializable {
        private String id;
        private String fullName;
        /**
         * depNames and depName are distinct fields set independently, and nothing here derives one
         * from the other.
         */
        private String depNames;
        private String depId;
        private String depName;
        private String note;
        /**
         * An int, so a new entry reads 0 until set, and that 0 cannot be told apart from an unset
         * state.
         */
        private int state;
        private String centerName;
        /**
         * False on a new entry, and nothing limits how many entries in the list may be selected.
         */
        private boolean select;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getFullName() {
            return fullName;
        }

        public void setFullName(String fullName) {
            this.fullName = fullName;
        }

        public String getDepNames() {
            return depNames;
        }

        public void setDepNames(String depNames) {
            this.depNames = depNames;
        }

        public String getDepId() {
            return depId;
        }

        public void setDepId(String depId) {
            this.depId = depId;
        }

        public String getDepName() {
            return depName;
        }

        public void setDepName(String depName) {
            this.depName = depName;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getCenterName() {
            return centerName;
        }

        public void setCenterName(String centerName) {
            this.centerName = centerName;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
