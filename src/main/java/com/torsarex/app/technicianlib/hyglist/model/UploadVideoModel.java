/*
 * Holds the state of one video upload as a mutable bean: a local file path, an int upload state,
 * authorization and address strings, a video id, a file URL and a VodInfo from the Alibaba VOD
 * upload SDK. Nothing validates or links these fields, so callers set and read each one on its
 * own.
 */
package com.torsarex.app.technicianlib.hyglist.model;

import java.io.Serializable;

public class UploadVideoModel implements Serializable {
    private String filepath;

    public String getFilepath() {
        return filepath;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }
    /**
     * Defaults to 0 before setUploadState is called, and the setter accepts any int, so the
     * meaning of each value is defined by the callers.
     */
    private int uploadState;

    public int getUploadState() {
        return uploadState;
    }

    public void setUploadState(int uploadState) {
        this.uploadState = uploadState;
    }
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
    private String videoFileUrl;

    public String getVideoFileUrl() {
        return videoFileUrl;
    }

    public void setVideoFileUrl(String videoFileUrl) {
        this.videoFileUrl = videoFileUrl;
    }
    /**
     * Serializing this object also serializes the VodInfo it holds, so a non-null VodInfo that is
     * not Serializable makes serialization fail with NotSerializableException.
     */
    private com.alibaba.sdk.android.vod.upload.model.VodInfo vodInfo;

    public com.alibaba.sdk.android.vod.upload.model.VodInfo getVodInfo() {
        return vodInfo;
    }

    public void setVodInfo(com.alibaba.sdk.android.vod.upload.model.VodInfo vodInfo) {
        this.vodInfo = vodInfo;
    }

}
