/*
 * Carries one page of reports with a page count and two separate report lists, list and
 * reportList, both of ReportListBean. Each report bundles display fields, file data, like and
 * favorite flags, payment and discount details, and a list of coupon entries. Only amount,
 * isDianzan and isFavorite can be changed after filling.
 */
package com.torsarex.app.industrylib.model;

import com.galtatec.common.coupon.module.CouponModule;
import java.io.Serializable;
import java.util.List;

/**
 * Reply model: the fields its callers read.
 */
public class NationReportListModel implements Serializable {
    /**
     * An int, so a reply without it reads as 0.
     */
    private int pageCount;
    /**
     * list and reportList are independent fields; either may be null while the other holds data,
     * and nothing here copies one into the other.
     */
    private List<ReportListBean> list;
    private List<ReportListBean> reportList;

    public int getPageCount() {
        return pageCount;
    }

    public List<ReportListBean> getList() {
        return list;
    }

    public List<ReportListBean> getReportList() {
        return reportList;
    }

    public static class ReportListBean implements Serializable {
        private String id;
        private String name;
        private String image;
        private String fileUrl;
        private String pages;
        private String amount;
        private String favoriteNum;
        /**
         * isDianzan, isFavorite and state are ints that default to 0 when absent; every other
         * scalar in a report is a String defaulting to null.
         */
        private int isDianzan;
        private int isFavorite;
        private int state;
        private String tradeType;
        /**
         * The pay fields are all kept as text, so any price comparison or sum needs parsing first,
         * and a null must be handled before that.
         */
        private String pay;
        private String payAmount;
        private String payDiamond;
        private String payInCash;
        private String payInCode;
        private String buyCode;
        private String buyTip;
        private String choicenessName;
        private String discountsIcon;
        private String authorityType;
        private String isDiscount;
        private String androidPay;
        private String originalPrice;
        /**
         * Left null when absent, so callers check for null before iterating; the getter returns
         * this same list object.
         */
        private List<CouponModule> availableCoupons;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public String getPages() {
            return pages;
        }

        public String getAmount() {
            return amount;
        }

        /**
         * With setIsDianzan and setIsFavorite, one of three setters that let callers change a held
         * report in place.
         */
        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getFavoriteNum() {
            return favoriteNum;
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

        public int getState() {
            return state;
        }

        public String getTradeType() {
            return tradeType;
        }

        public String getPay() {
            return pay;
        }

        public String getPayAmount() {
            return payAmount;
        }

        public String getPayDiamond() {
            return payDiamond;
        }

        public String getPayInCash() {
            return payInCash;
        }

        public String getPayInCode() {
            return payInCode;
        }

        public String getBuyCode() {
            return buyCode;
        }

        public String getBuyTip() {
            return buyTip;
        }

        public String getChoicenessName() {
            return choicenessName;
        }

        public String getDiscountsIcon() {
            return discountsIcon;
        }

        public String getAuthorityType() {
            return authorityType;
        }

        public String getIsDiscount() {
            return isDiscount;
        }

        public String getAndroidPay() {
            return androidPay;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public List<CouponModule> getAvailableCoupons() {
            return availableCoupons;
        }
    }
}
