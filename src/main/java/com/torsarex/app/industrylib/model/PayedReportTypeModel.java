/*
 * Holds a list of report types, each with id, name, num and stick as strings; the list is null
 * until filled, and the getter returns that same list object.
 */
package com.torsarex.app.industrylib.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply model: the fields its callers read.
 */
public class PayedReportTypeModel implements Serializable {
    private List<ReportTypeListBean> reportTypeList;

    public List<ReportTypeListBean> getReportTypeList() {
        return reportTypeList;
    }

    public static class ReportTypeListBean implements Serializable {
        private String id;
        private String name;
        private String num;
        private String stick;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getNum() {
            return num;
        }

        public String getStick() {
            return stick;
        }

        /**
         * stick is the only field with a setter, so callers can change it on a held type.
         */
        public void setStick(String stick) {
            this.stick = stick;
        }
    }
}
