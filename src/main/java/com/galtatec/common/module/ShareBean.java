/*
 * Holds four strings for a share: an order id, a QR code address, a value and an address. The
 * no-argument constructor leaves all four null for setters to fill, and the three-argument
 * constructor leaves only value null.
 */
package com.galtatec.common.module;

import java.io.Serializable;

public class ShareBean implements Serializable {
    private String orderId;
    private String qrUrl;
    private String value;
    private String url;

    public ShareBean() {
    }

    /** an export: the address to post to, the order and the QR code address sent with it */
    public ShareBean(String url, String orderId, String qrUrl) {
        // The arguments come in the order url, orderId, qrUrl, which differs from the field order.
        // Swapping two string arguments at a call site still compiles but stores them in the wrong
        // fields.
        this.url = url;
        this.orderId = orderId;
        this.qrUrl = qrUrl;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getQrUrl() {
        return qrUrl;
    }

    public void setQrUrl(String qrUrl) {
        this.qrUrl = qrUrl;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
