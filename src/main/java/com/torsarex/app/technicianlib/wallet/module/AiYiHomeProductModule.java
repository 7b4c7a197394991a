/*
 * Holds one page of product and order rows together with figures for the whole set: page count,
 * ordering-user count, order count and order dividend amount. Each ListBean row mixes card,
 * product, price, payment and order fields with a select flag and user fields. All values are
 * plain fields with getters and setters. The summary figures are stored beside the rows and never
 * computed from them.
 */
package com.torsarex.app.technicianlib.wallet.module;

import java.util.List;
import java.io.Serializable;

public class AiYiHomeProductModule implements Serializable {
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
     * orderUserNum is an int but orderNum is a string, so a caller that compares the two must
     * parse orderNum first.
     */
    private int orderUserNum;

    public int getOrderUserNum() {
        return orderUserNum;
    }

    public void setOrderUserNum(int orderUserNum) {
        this.orderUserNum = orderUserNum;
    }
    private String orderNum;

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }
    /**
     * Taken as given; no code here adds up the rows' dividendAmount values, so this total can
     * disagree with the rows actually loaded.
     */
    private String orderDividendAmount;

    public String getOrderDividendAmount() {
        return orderDividendAmount;
    }

    public void setOrderDividendAmount(String orderDividendAmount) {
        this.orderDividendAmount = orderDividendAmount;
    }


    /**
     * A single row; no field is required, so a row may carry only the product fields or only the
     * order fields, and every unset field is null, 0 or false.
     */
    public static class ListBean implements Serializable {
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
        private String card;

        public String getCard() {
            return card;
        }

        public void setCard(String card) {
            this.card = card;
        }
        /**
         * An int rather than a boolean; this class assigns no meaning to its values, so code that
         * branches on it decides which values count as discounted.
         */
        private int isDiscount;

        public int getIsDiscount() {
            return isDiscount;
        }

        public void setIsDiscount(int isDiscount) {
            this.isDiscount = isDiscount;
        }
        /**
         * Prices come in pairs of independent fields: priceStr beside cardPrice and price, and
         * payAmountStr beside payAmount. Updating one never updates its partner.
         */
        private String priceStr;

        public String getPriceStr() {
            return priceStr;
        }

        public void setPriceStr(String priceStr) {
            this.priceStr = priceStr;
        }
        private String cardPrice;

        public String getCardPrice() {
            return cardPrice;
        }

        public void setCardPrice(String cardPrice) {
            this.cardPrice = cardPrice;
        }
        private String cardName;

        public String getCardName() {
            return cardName;
        }

        public void setCardName(String cardName) {
            this.cardName = cardName;
        }
        private String defaultImg;

        public String getDefaultImg() {
            return defaultImg;
        }

        public void setDefaultImg(String defaultImg) {
            this.defaultImg = defaultImg;
        }
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
        private String payAmountStr;

        public String getPayAmountStr() {
            return payAmountStr;
        }

        public void setPayAmountStr(String payAmountStr) {
            this.payAmountStr = payAmountStr;
        }
        private String payAmount;

        public String getPayAmount() {
            return payAmount;
        }

        public void setPayAmount(String payAmount) {
            this.payAmount = payAmount;
        }
        private String price;

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
        private String userName;

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
        private String productName;

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }
        private String orderDate;

        public String getOrderDate() {
            return orderDate;
        }

        public void setOrderDate(String orderDate) {
            this.orderDate = orderDate;
        }
        private String dividendAmount;

        public String getDividendAmount() {
            return dividendAmount;
        }

        public void setDividendAmount(String dividendAmount) {
            this.dividendAmount = dividendAmount;
        }
        private String amount;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }
        /**
         * The only boolean in the row; it starts false, and as an ordinary field it is written
         * into any serialized copy of the row.
         */
        private boolean select;

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
        /**
         * userId and userName are separate strings; nothing keeps them consistent with each other.
         */
        private String userId;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

    }
}
