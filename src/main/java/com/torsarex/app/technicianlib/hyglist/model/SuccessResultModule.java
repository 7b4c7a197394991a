/*
 * Holds three strings, an upload auth, an upload address and a video id, with plain accessors and
 * no checks or decoding, so each reads back exactly as it was set, or null when never set.
 */
package com.torsarex.app.technicianlib.hyglist.model;

import java.io.Serializable;

public class SuccessResultModule implements Serializable {
    private String uploadAuth;

    public String getUploadAuth() {
        return uploadAuth;
    }

    public void setUploadAuth(String uploadAuth) {
        this.uploadAuth = uploadAuth;
    }
    private String uploadAddress;

    public String getUploadAddress() {
        return uploadAddress;
    }

    public void setUploadAddress(String uploadAddress) {
        this.uploadAddress = uploadAddress;
    }
    private String videoId;

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

}
