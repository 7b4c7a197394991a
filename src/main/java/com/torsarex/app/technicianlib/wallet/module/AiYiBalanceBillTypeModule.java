/*
 * Serializable holder of one paged list of ListBean entries plus its pageCount, with plain getters
 * and setters and no logic.
 */
package com.torsarex.app.technicianlib.wallet.module;

import java.util.List;
import java.io.Serializable;

public class AiYiBalanceBillTypeModule implements Serializable {
    /**
     * Null until set, as are all ListBean fields.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }
    private int pageCount;

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }


    /**
     * Must stay Serializable itself, or serializing a module with a non-empty list would throw
     * NotSerializableException.
     */
    public static class ListBean implements Serializable {
        /**
         * type and promoteType are free strings; no values are checked here.
         */
        private String type;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
        /**
         * Kept as the text received; nothing here parses it as a date or time.
         */
        private String orderCreated;

        public String getOrderCreated() {
            return orderCreated;
        }

        public void setOrderCreated(String orderCreated) {
            this.orderCreated = orderCreated;
        }
        /**
         * cash, presented and amount are kept as strings; nothing here parses them, so any sums
         * need the caller to parse them and handle bad text.
         */
        private String cash;

        public String getCash() {
            return cash;
        }

        public void setCash(String cash) {
            this.cash = cash;
        }
        private String presented;

        public String getPresented() {
            return presented;
        }

        public void setPresented(String presented) {
            this.presented = presented;
        }
        private String amount;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }
        private String promoteType;

        public String getPromoteType() {
            return promoteType;
        }

        public void setPromoteType(String promoteType) {
            this.promoteType = promoteType;
        }
        private String detail;

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

    }
}
