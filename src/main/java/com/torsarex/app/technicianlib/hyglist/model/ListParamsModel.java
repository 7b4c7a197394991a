package com.torsarex.app.technicianlib.hyglist.model;

import java.io.Serializable;
import java.util.List;

/**
 * Params of the upload of an activity's media: the activity, the file type ("1" photos, "2"
 * videos) and the uploaded files.
 */
public class ListParamsModel implements Serializable {
    private String activityId;
    private String fileType;
    private List<FileModel> fileList;

    public ListParamsModel(String activityId, String fileType, List<FileModel> fileList) {
        this.activityId = activityId;
        this.fileType = fileType;
        this.fileList = fileList;
    }

    public String getActivityId() {
        return activityId;
    }

    public String getFileType() {
        return fileType;
    }

    public List<FileModel> getFileList() {
        return fileList;
    }
}
