/*
 * Gathers several unrelated pieces for one page: a list of coupons typed by the shared
 * CouponModule class, a list of ReportBean items, one ResearcherRoad summary and a few loose
 * strings. None of the types holds logic; each getter returns the reference last passed to its
 * setter. Java serialization of the whole object needs every non-transient field to be
 * serializable: both nested classes are, and so must be the coupon elements.
 */
package com.torsarex.app.technicianlib.researcher.data;

import java.util.List;
import java.io.Serializable;

public class ResearcherCouponReportBean implements Serializable {
    /**
     * Writing this object with Java serialization throws NotSerializableException if the coupon
     * elements in this list cannot be serialized.
     */
    private List<com.galtatec.common.coupon.module.CouponModule> couponList;

    public List<com.galtatec.common.coupon.module.CouponModule> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<com.galtatec.common.coupon.module.CouponModule> couponList) {
        this.couponList = couponList;
    }
    private List<ReportBean> reportList;

    public List<ReportBean> getReportList() {
        return reportList;
    }

    public void setReportList(List<ReportBean> reportList) {
        this.reportList = reportList;
    }
    /**
     * A single nested object rather than a list; it is null until set, so callers reach its tips
     * only after a null check.
     */
    private ResearcherRoad researcherRoad;

    public ResearcherRoad getResearcherRoad() {
        return researcherRoad;
    }

    public void setResearcherRoad(ResearcherRoad researcherRoad) {
        this.researcherRoad = researcherRoad;
    }
    /**
     * researcherNum is text, so any numeric use needs parsing.
     */
    private String researcherNum;

    public String getResearcherNum() {
        return researcherNum;
    }

    public void setResearcherNum(String researcherNum) {
        this.researcherNum = researcherNum;
    }
    /**
     * bookPhone and livePhone are separate strings stored as given; nothing here formats or
     * validates them.
     */
    private String bookPhone;

    public String getBookPhone() {
        return bookPhone;
    }

    public void setBookPhone(String bookPhone) {
        this.bookPhone = bookPhone;
    }
    private String livePhone;

    public String getLivePhone() {
        return livePhone;
    }

    public void setLivePhone(String livePhone) {
        this.livePhone = livePhone;
    }
    private String identity;

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }


    /**
     * One report item. payAmount is a String, so summing amounts means parsing each value and
     * handling null.
     */
    public static class ReportBean implements Serializable {
        private String image;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
        private String payAmount;

        public String getPayAmount() {
            return payAmount;
        }

        public void setPayAmount(String payAmount) {
            this.payAmount = payAmount;
        }
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

    }

    /**
     * A summary made of five strings, including continueYear and wenjuanSum; number-like values
     * are held as text, so they are shown as given and must be parsed before any arithmetic.
     */
    public static class ResearcherRoad implements Serializable {
        private String tips;

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }
        private String wjnumOfTips;

        public String getWjnumOfTips() {
            return wjnumOfTips;
        }

        public void setWjnumOfTips(String wjnumOfTips) {
            this.wjnumOfTips = wjnumOfTips;
        }
        private String researcherLevelOfTips;

        public String getResearcherLevelOfTips() {
            return researcherLevelOfTips;
        }

        public void setResearcherLevelOfTips(String researcherLevelOfTips) {
            this.researcherLevelOfTips = researcherLevelOfTips;
        }
        private String continueYear;

        public String getContinueYear() {
            return continueYear;
        }

        public void setContinueYear(String continueYear) {
            this.continueYear = continueYear;
        }
        private String wenjuanSum;

        public String getWenjuanSum() {
            return wenjuanSum;
        }

        public void setWenjuanSum(String wenjuanSum) {
            this.wenjuanSum = wenjuanSum;
        }

    }
}
