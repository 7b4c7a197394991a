/*
 * Holds WeChat Pay merchant settings as plain strings, with no checks or defaults.
 */
package com.torsarex.app.paylib.model;

public class WeiXinData {

    /**
     * WXManager puts this app id in the request and passes it to createWXAPI and registerApp.
     */
    private String appId;
    private String partnerId;
    /**
     * Merchant key that WXManager.sign appends as key=... before hashing. Only the client-signed
     * pay flow reads it.
     */
    private String apiKey;
    private String notifyUrl;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }
}
