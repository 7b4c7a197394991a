/*
 * Holds the method name and file URL shared by bridge messages. GoldCoinAnimationModel adds its
 * own field on top of these.
 */
package com.torsarex.app.model.bridge;

public class BridgeBaseModel {

    private String method;
    private String fileUrl;

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }
}
