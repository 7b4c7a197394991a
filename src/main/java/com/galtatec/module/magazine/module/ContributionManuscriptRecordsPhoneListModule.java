package com.galtatec.module.magazine.module;

import java.util.List;

/**
 * The manuscript-system accounts bound to a phone number; select marks the row chosen in the list.
 */
public class ContributionManuscriptRecordsPhoneListModule {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String account;
        private String manuscriptuserid;
        private boolean select;

        public String getAccount() {
            return account;
        }

        public String getManuscriptuserid() {
            return manuscriptuserid;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
