/*
 * Groups home-page videos into sections: each section has a name, total, type and its own list of
 * video rows. The row type, ListBean, is also used by the footer, guess, special-list and author
 * models in this package, so changes to it reach all of them. A section's list can be replaced
 * with setList, and a row's amount, id, isZan and watchAmount can be rewritten, while other fields
 * stay as filled. Rows built with the two-argument constructor carry only an id and the joke flag.
 */
package com.torsarex.app.classroomlib.model.microclass;

import java.util.List;

/**
 * Reply model: the fields its callers read.
 */
public class MicroClassHomeHeaderModel implements java.io.Serializable {
    private List<com.torsarex.app.classroomlib.model.microclass.MicroClassHomeHeaderModel.DataArrayBean> dataArray;

    public List<com.torsarex.app.classroomlib.model.microclass.MicroClassHomeHeaderModel.DataArrayBean> getDataArray() {
        return dataArray;
    }

    public static class DataArrayBean implements java.io.Serializable {
        private List<com.torsarex.app.classroomlib.model.microclass.MicroClassHomeHeaderModel.DataArrayBean.ListBean> list;
        private String name;
        /**
         * total and type are Strings, so callers parse or compare them as text; total is stored
         * apart from the list and need not equal its size.
         */
        private String total;
        private String type;

        public List<com.torsarex.app.classroomlib.model.microclass.MicroClassHomeHeaderModel.DataArrayBean.ListBean> getList() {
            return list;
        }

        public String getName() {
            return name;
        }

        public String getTotal() {
            return total;
        }

        public String getType() {
            return type;
        }

        /**
         * setList keeps the caller's list object rather than copying it, so later changes to that
         * list show here too.
         */
        public void setList(List<com.torsarex.app.classroomlib.model.microclass.MicroClassHomeHeaderModel.DataArrayBean.ListBean> list) {
            this.list = list;
        }

        /**
         * Every field except joke is a String, counts and prices included, so callers parse
         * numbers such as amount or watchAmount and handle null themselves.
         */
        public static class ListBean implements java.io.Serializable {
            private String amount;
            private String androidPay;
            private String auditRemark;
            private String authorityType;
            private String cornerMark;
            private String created_on;
            private String deleted;
            private String id;
            private String image;
            private String isDiscount;
            private String isZan;
            /**
             * joke is false unless filled data sets it or a caller passes true to the two-argument
             * constructor; code reading a row can check isJoke to tell filler rows from real ones.
             */
            private boolean joke;
            private String lecturer;
            private String name;
            private String num;
            private String online;
            private String originalPrice;
            private String packageSale;
            private String status;
            private String stick;
            private String title;
            private String totalWatch;
            private String videoNum;
            private String watchAmount;
            private String zanAmount;

            /**
             * Leaves every field null and joke false.
             */
            public ListBean() {
            }

            /**
             * A filler row (joke) that pads a short list.
             */
            public ListBean(String id, boolean joke) {
                // Every other field stays null on such a row, so getters other than getId and
                // isJoke return null for it.
                this.id = id;
                this.joke = joke;
            }

            public String getAmount() {
                return amount;
            }

            public String getAndroidPay() {
                return androidPay;
            }

            public String getAuditRemark() {
                return auditRemark;
            }

            public String getAuthorityType() {
                return authorityType;
            }

            public String getCornerMark() {
                return cornerMark;
            }

            public String getCreated_on() {
                return created_on;
            }

            public String getDeleted() {
                return deleted;
            }

            public String getId() {
                return id;
            }

            public String getImage() {
                return image;
            }

            public String getIsDiscount() {
                return isDiscount;
            }

            public String getIsZan() {
                return isZan;
            }

            public String getLecturer() {
                return lecturer;
            }

            public String getName() {
                return name;
            }

            public String getNum() {
                return num;
            }

            public String getOnline() {
                return online;
            }

            public String getOriginalPrice() {
                return originalPrice;
            }

            public String getPackageSale() {
                return packageSale;
            }

            public String getStatus() {
                return status;
            }

            public String getStick() {
                return stick;
            }

            public String getTitle() {
                return title;
            }

            public String getTotalWatch() {
                return totalWatch;
            }

            public String getVideoNum() {
                return videoNum;
            }

            public String getWatchAmount() {
                return watchAmount;
            }

            public String getZanAmount() {
                return zanAmount;
            }

            public boolean isJoke() {
                return joke;
            }

            /**
             * The four setters store new text with no parsing, so bumping a count means parsing
             * the old string, adding and writing it back, e.g. "12" becomes "13" as a String.
             */
            public void setAmount(String amount) {
                this.amount = amount;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setIsZan(String isZan) {
                this.isZan = isZan;
            }

            public void setWatchAmount(String watchAmount) {
                this.watchAmount = watchAmount;
            }
        }
    }
}
