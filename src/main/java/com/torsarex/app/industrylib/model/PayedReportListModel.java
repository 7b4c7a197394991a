/*
 * Holds a page of paid reports: an int amount and page count plus reportList, whose entries carry
 * an int id, name, pay date, order pay, file URL and int like and favorite flags.
 */
package com.torsarex.app.industrylib.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply model: the fields its callers read.
 */
public class PayedReportListModel implements Serializable {
    private int amount;
    private int pageCount;
    private List<ReportListBean> reportList;

    public int getAmount() {
        return amount;
    }

    public int getPageCount() {
        return pageCount;
    }

    public List<ReportListBean> getReportList() {
        return reportList;
    }

    /**
     * Unlike the report bean of the national list, id here is an int, so a non-numeric id cannot
     * be held; isDianzan and isFavorite have setters so a held entry can be changed in place.
     */
    public static class ReportListBean implements Serializable {
        private int id;
        private String name;
        private String payDate;
        private String orderPay;
        private String file_url;
        private int isDianzan;
        private int isFavorite;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPayDate() {
            return payDate;
        }

        public String getOrderPay() {
            return orderPay;
        }

        public String getFile_url() {
            return file_url;
        }

        public int getIsDianzan() {
            return isDianzan;
        }

        public void setIsDianzan(int isDianzan) {
            this.isDianzan = isDianzan;
        }

        public int getIsFavorite() {
            return isFavorite;
        }

        public void setIsFavorite(int isFavorite) {
            this.isFavorite = isFavorite;
        }
    }
}
