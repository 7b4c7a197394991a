package com.alibaba.sdk.android.vod.upload.model;

/**
 * Stand-in for the cloud video upload SDK (no registry serves it): the video's title,
 * description, category and whether the server should process it.
 */
public class VodInfo {
    private String title;
    private String desc;
    private Integer cateId;
    private Boolean isProcess;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public Integer getCateId() {
        return cateId;
    }

    public void setCateId(Integer cateId) {
        this.cateId = cateId;
    }

    public Boolean getIsProcess() {
        return isProcess;
    }

    public void setIsProcess(Boolean isProcess) {
        this.isProcess = isProcess;
    }
}
