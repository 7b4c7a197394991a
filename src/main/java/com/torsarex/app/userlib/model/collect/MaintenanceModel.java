/*
 * Holds one page of MaintenanceNoteListBean entries, with paging fields from BasePageModel. Each
 * entry is a flat record of author and user image, brand, model, product line and name, a failure
 * text and an introduction, plus several payment-related fields. amount and payAmount are text
 * while ispay and pay are ints, so those two ints read as 0 when unset and every other field as
 * null.
 */
package com.torsarex.app.userlib.model.collect;

import com.torsarex.app.frameworklib.model.BaseModel;
import com.torsarex.app.frameworklib.model.BasePageModel;
import java.io.Serializable;
import java.util.List;

public class MaintenanceModel extends BasePageModel implements Serializable {

    /**
     * Null until set; the setter keeps the caller's list, not a copy.
     */
    private List<MaintenanceNoteListBean> maintenanceNoteList;

    public List<MaintenanceNoteListBean> getMaintenanceNoteList() {
        return maintenanceNoteList;
    }

    public void setMaintenanceNoteList(List<MaintenanceNoteListBean> maintenanceNoteList) {
        this.maintenanceNoteList = maintenanceNoteList;
    }

    public static class MaintenanceNoteListBean extends BaseModel implements Serializable {

        /**
         * Kept as text; nothing here parses it or checks it against payAmount, so any pair of
         * values can be stored.
         */
        private String amount;
        private String author;
        private String brandName;
        private String buyCode;
        private String dCount;
        /**
         * Text of any length is accepted; no trimming or limit is applied.
         */
        private String failurePhenomenon;
        private String introduce;
        /**
         * ispay and pay are two separate ints with no link kept between them; each holds whatever
         * value was set, 0 by default.
         */
        private int ispay;
        private String modelName;
        private String name;
        private int pay;
        private String payAmount;
        private String productline;
        /**
         * Free text; the bean defines no fixed set of allowed values.
         */
        private String tradeType;
        private String userImg;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public String getBuyCode() {
            return buyCode;
        }

        public void setBuyCode(String buyCode) {
            this.buyCode = buyCode;
        }

        public String getdCount() {
            return dCount;
        }

        public void setDCount(String dCount) {
            this.dCount = dCount;
        }

        public String getFailurePhenomenon() {
            return failurePhenomenon;
        }

        public void setFailurePhenomenon(String failurePhenomenon) {
            this.failurePhenomenon = failurePhenomenon;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public int getIspay() {
            return ispay;
        }

        public void setIspay(int ispay) {
            this.ispay = ispay;
        }

        public String getModelName() {
            return modelName;
        }

        public void setModelName(String modelName) {
            this.modelName = modelName;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getPay() {
            return pay;
        }

        public void setPay(int pay) {
            this.pay = pay;
        }

        public String getPayAmount() {
            return payAmount;
        }

        public void setPayAmount(String payAmount) {
            this.payAmount = payAmount;
        }

        public String getProductline() {
            return productline;
        }

        public void setProductline(String productline) {
            this.productline = productline;
        }

        public String getTradeType() {
            return tradeType;
        }

        public void setTradeType(String tradeType) {
            this.tradeType = tradeType;
        }

        public String getUserImg() {
            return userImg;
        }

        public void setUserImg(String userImg) {
            this.userImg = userImg;
        }
    }
}
