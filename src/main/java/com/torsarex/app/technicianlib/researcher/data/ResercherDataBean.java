/*
 * Holds a list of benefit items in the shape of the JSON built by JsonString. Each ResultDTO takes
 * the keys found there, such as itemNme, id, tabUrl, contentUrl, contentList, phoneUrl and mark.
 * It also has fields that no JsonString key fills: coupon and report lists, a ResearcherRoad, a
 * menu bean, a researcher count, phone strings and an open flag. All of these are set through
 * setters.
 */
package com.torsarex.app.technicianlib.researcher.data;

import com.galtatec.common.coupon.module.CouponModule;

import java.util.List;

public class ResercherDataBean {
    /**
     * result : ResultDTO
     */
    public List<ResultDTO> result;

    public List<ResultDTO> getResult() {
        return result;
    }

    public void setResult(List<ResultDTO> result) {
        this.result = result;
    }


    /**
     * Most fields are public and also have getters and setters, so direct access and accessor
     * calls reach the same value. isOpen, bookPhone and livePhone are private and can be reached
     * only through their accessors.
     */
    public static class ResultDTO {
        /**
         * Starts false. No JsonString key carries it, so it changes only through setOpen.
         */
        private boolean isOpen = false; //判断 item 是否打开复用
        private String bookPhone;
        private String livePhone;
        public ResercherMenuBean resercherMenuBean;
        public String itemNme;
        /**
         * Holds ids as strings such as "7", so compare them with equals, not numerically.
         */
        public String id;
        public String tabUrl;
        public String contentUrl;
        /**
         * A String, not a list. JsonString supplies "" for it on some items and omits it on
         * others, so it may be empty or null.
         */
        public String contentList;
        public String phoneUrl;
        /**
         * No JsonString key fills this or reportList; they are populated through their setters.
         */
        public List<CouponModule> couponList;
        public List<ResearcherCouponReportBean.ReportBean> reportList;

        public ResearcherCouponReportBean.ResearcherRoad researcherRoad;
        public String researcherNum;
        /**
         * Holds a tier code such as "hy". JsonString gives it only on the coupon item (id 2) and
         * the offline item (id 7); elsewhere it stays null unless set.
         */
        public String mark;

        public String getBookPhone() {
            return bookPhone;
        }

        public void setBookPhone(String bookPhone) {
            this.bookPhone = bookPhone;
        }

        public String getLivePhone() {
            return livePhone;
        }

        public void setLivePhone(String livePhone) {
            this.livePhone = livePhone;
        }

        public boolean isOpen() {
            return isOpen;
        }

        public void setOpen(boolean open) {
            isOpen = open;
        }

        public ResercherMenuBean getResercherMenuBean() {
            return resercherMenuBean;
        }

        public void setResercherMenuBean(ResercherMenuBean resercherMenuBean) {
            this.resercherMenuBean = resercherMenuBean;
        }

        public String getMark() {
            return mark;
        }

        public void setMark(String mark) {
            this.mark = mark;
        }

        public String getResearcherNum() {
            return researcherNum;
        }

        public void setResearcherNum(String researcherNum) {
            this.researcherNum = researcherNum;
        }


        public ResearcherCouponReportBean.ResearcherRoad getResearcherRoad() {
            return researcherRoad;
        }

        public void setResearcherRoad(ResearcherCouponReportBean.ResearcherRoad researcherRoad) {
            this.researcherRoad = researcherRoad;
        }

        public List<ResearcherCouponReportBean.ReportBean> getReportList() {
            return reportList;
        }

        public void setReportList(List<ResearcherCouponReportBean.ReportBean> reportList) {
            this.reportList = reportList;
        }

        public List<CouponModule> getCouponList() {
            return couponList;
        }

        public void setCouponList(List<CouponModule> couponList) {
            this.couponList = couponList;
        }

        public String getItemNme() {
            return itemNme;
        }

        public void setItemNme(String itemNme) {
            this.itemNme = itemNme;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTabUrl() {
            return tabUrl;
        }

        public void setTabUrl(String tabUrl) {
            this.tabUrl = tabUrl;
        }

        public String getContentUrl() {
            return contentUrl;
        }

        public void setContentUrl(String contentUrl) {
            this.contentUrl = contentUrl;
        }

        public String getContentList() {
            return contentList;
        }

        public void setContentList(String contentList) {
            this.contentList = contentList;
        }

        public String getPhoneUrl() {
            return phoneUrl;
        }

        public void setPhoneUrl(String phoneUrl) {
            this.phoneUrl = phoneUrl;
        }
    }
}
