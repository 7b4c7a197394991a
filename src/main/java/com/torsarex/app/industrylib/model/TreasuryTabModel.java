/*
 * Holds three string values, report, wenjuan and apply, plus yearList, whose entries each carry a
 * yearid, year and num as strings; no setters exist, so values stay as the object was filled.
 */
package com.torsarex.app.industrylib.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply model: the fields its callers read.
 */
public class TreasuryTabModel implements Serializable {
    private String report;
    private String wenjuan;
    private String apply;
    private List<YearListBean> yearList;

    public String getReport() {
        return report;
    }

    public String getWenjuan() {
        return wenjuan;
    }

    public String getApply() {
        return apply;
    }

    public List<YearListBean> getYearList() {
        return yearList;
    }

    /**
     * Every field here is a String, so num needs parsing before any count is compared.
     */
    public static class YearListBean implements Serializable {
        private String yearid;
        private String year;
        private String num;

        public String getYearid() {
            return yearid;
        }

        public String getYear() {
            return year;
        }

        public String getNum() {
            return num;
        }
    }
}
