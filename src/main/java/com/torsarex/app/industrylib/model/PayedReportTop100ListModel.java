/*
 * Holds one page of order records: a page count and a list of ListDTO, each with order id and
 * number, object name, payment time, total and paid amounts as text, and an int status.
 */
package com.torsarex.app.industrylib.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply model: the fields its callers read.
 */
public class PayedReportTop100ListModel implements Serializable {
    private int pageCount;
    private List<ListDTO> list;

    public int getPageCount() {
        return pageCount;
    }

    public List<ListDTO> getList() {
        return list;
    }

    public static class ListDTO implements Serializable {
        private String orderId;
        private String orderNo;
        private String objectName;
        private String paymentTime;
        private String totalPrice;
        private String actuallyPaid;
        /**
         * The only int in an order; it defaults to 0 when absent, so 0 cannot be told apart from a
         * missing status.
         */
        private int status;

        public String getOrderId() {
            return orderId;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getObjectName() {
            return objectName;
        }

        public String getPaymentTime() {
            return paymentTime;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public String getActuallyPaid() {
            return actuallyPaid;
        }

        public int getStatus() {
            return status;
        }
    }
}
