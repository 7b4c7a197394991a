/*
 * Holds Alipay merchant settings as plain strings with getters and setters, with no checks or
 * defaults.
 */
package com.torsarex.app.paylib.model;

public class ZhiFuBaoData {

    private String partner;
    private String seller;
    private String notifyUrl;
    /**
     * Private key text. SignUtils.sign expects a Base64 PKCS#8 RSA key and returns null for
     * anything else.
     */
    private String rsaPrivate;

    public String getPartner() {
        return partner;
    }

    public void setPartner(String partner) {
        this.partner = partner;
    }

    public String getSeller() {
        return seller;
    }

    public void setSeller(String seller) {
        this.seller = seller;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public String getRsaPrivate() {
        return rsaPrivate;
    }

    public void setRsaPrivate(String rsaPrivate) {
        this.rsaPrivate = rsaPrivate;
    }
}
