/*
 * Describes one wallet record: its detail and status text, creation time, two order identifiers,
 * amount with its cash and presented parts, type strings, and an optional nested Invoice. The
 * outer fields are plain getters and setters. Invoice has getters only, so its data is reachable
 * through this class solely when a filled Invoice object is passed to setInvoice.
 */
package com.torsarex.app.technicianlib.wallet.module;

import java.io.Serializable;

public class AiYiWalletDetailsModule implements Serializable {
    private String detail;

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
    private String statusDetail;

    public String getStatusDetail() {
        return statusDetail;
    }

    public void setStatusDetail(String statusDetail) {
        this.statusDetail = statusDetail;
    }
    /**
     * A string stored as given; it is never parsed, so any date format it carries is whatever the
     * setter received.
     */
    private String orderCreated;

    public String getOrderCreated() {
        return orderCreated;
    }

    public void setOrderCreated(String orderCreated) {
        this.orderCreated = orderCreated;
    }
    /**
     * orderNo and aiyiOrderId are independent; neither is derived from or checked against the
     * other.
     */
    private String orderNo;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
    private String amount;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
    private String aiyiOrderId;

    public String getAiyiOrderId() {
        return aiyiOrderId;
    }

    public void setAiyiOrderId(String aiyiOrderId) {
        this.aiyiOrderId = aiyiOrderId;
    }
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
    /**
     * cash and presented are set separately from amount, and nothing checks that they add up to
     * it.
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
    private String promoteType;

    public String getPromoteType() {
        return promoteType;
    }

    public void setPromoteType(String promoteType) {
        this.promoteType = promoteType;
    }
    /**
     * Null until setInvoice runs, so callers must check it before reading any invoice field.
     */
    private Invoice invoice;

    public Invoice getInvoice() {
        return invoice;
    }

    public void setInvoice(Invoice invoice) {
        this.invoice = invoice;
    }


    /**
     * Has thirteen private fields and getters but no setters or constructor, so code can never
     * fill it through this class; an instance made with new returns null from every getter. Its
     * values arrive only by a route that writes fields directly, such as Java deserialization.
     */
    public static class Invoice implements Serializable {
        private String invoiceType;
        private String invoiceDetail;
        private String invoiceReceiverAddress;
        private String invoiceReceiverPhone;
        private String invoiceReceiver;
        private String invoiceTitleType;
        private String invoicePersonName;
        private String invoiceUnitName;
        private String invoiceTaxNo;
        private String invoiceAddress;
        private String invoicePhone;
        private String invoiceBank;
        private String invoiceAccountNo;

        public String getInvoiceType() {
            return invoiceType;
        }

        public String getInvoiceDetail() {
            return invoiceDetail;
        }

        public String getInvoiceReceiverAddress() {
            return invoiceReceiverAddress;
        }

        public String getInvoiceReceiverPhone() {
            return invoiceReceiverPhone;
        }

        public String getInvoiceReceiver() {
            return invoiceReceiver;
        }

        public String getInvoiceTitleType() {
            return invoiceTitleType;
        }

        public String getInvoicePersonName() {
            return invoicePersonName;
        }

        public String getInvoiceUnitName() {
            return invoiceUnitName;
        }

        public String getInvoiceTaxNo() {
            return invoiceTaxNo;
        }

        public String getInvoiceAddress() {
            return invoiceAddress;
        }

        public String getInvoicePhone() {
            return invoicePhone;
        }

        public String getInvoiceBank() {
            return invoiceBank;
        }

        public String getInvoiceAccountNo() {
            return invoiceAccountNo;
        }
    }
}
