/*
 * Data holder for a report-list payload: three banner strings plus a list of rows, each row a
 * ReportListBean carrying string values for year, num, rate, hospital counts, user and yearid. It
 * has only getters and setters, with no validation or conversion, so parsing any of these strings
 * is up to the caller.
 */
package com.torsarex.app.industrylib.model;

import java.util.List;

public class ReportListModel {

    private String bannerHead;
    private String bannerTitle;
    private String bannerSubhead;
    /**
     * Null until setReportList is called. getReportList returns this same reference, not a copy,
     * so changes made through the returned list show up in the model.
     */
    private List<ReportListBean> reportList;

    public String getBannerHead() {
        return bannerHead;
    }

    public void setBannerHead(String bannerHead) {
        this.bannerHead = bannerHead;
    }

    public String getBannerTitle() {
        return bannerTitle;
    }

    public void setBannerTitle(String bannerTitle) {
        this.bannerTitle = bannerTitle;
    }

    public String getBannerSubhead() {
        return bannerSubhead;
    }

    public void setBannerSubhead(String bannerSubhead) {
        this.bannerSubhead = bannerSubhead;
    }

    public List<ReportListBean> getReportList() {
        return reportList;
    }

    public void setReportList(List<ReportListBean> reportList) {
        this.reportList = reportList;
    }

    /**
     * One row of reportList. It is static, so a row can be built without a ReportListModel
     * instance.
     */
    public static class ReportListBean {

        /**
         * Every row field is a String, including year, num and rate, so each value stays as the
         * text it was given. Callers must convert a value before doing arithmetic with it.
         */
        private String year;
        private String num;
        private String rate;
        private String hospital;
        private String primaryHospital;
        private String secondaryHospital;
        private String tertiaryHospital;
        private String user;
        /**
         * Kept apart from year as its own String. getProductLineList and getAreaList in
         * IndustryRequestEntityBuilder also take a yearid string.
         */
        private String yearid;

        public String getYearid() {
            return yearid;
        }

        public void setYearid(String yearid) {
            this.yearid = yearid;
        }

        public String getRate() {
            return rate;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }

        public String getTertiaryHospital() {
            return tertiaryHospital;
        }

        public void setTertiaryHospital(String tertiaryHospital) {
            this.tertiaryHospital = tertiaryHospital;
        }

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public String getPrimaryHospital() {
            return primaryHospital;
        }

        public void setPrimaryHospital(String primaryHospital) {
            this.primaryHospital = primaryHospital;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getSecondaryHospital() {
            return secondaryHospital;
        }

        public void setSecondaryHospital(String secondaryHospital) {
            this.secondaryHospital = secondaryHospital;
        }

        public String getHospital() {
            return hospital;
        }

        public void setHospital(String hospital) {
            this.hospital = hospital;
        }

        public String getUser() {
            return user;
        }

        public void setUser(String user) {
            this.user = user;
        }
    }
}
