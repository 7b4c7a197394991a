/*
 * Wraps a list of UploadVoiceFileModel entries that starts empty; the setter replaces it by
 * reference and accepts null.
 */
package com.torsarex.app.helplib.model;

import java.util.ArrayList;
import java.util.List;

public class UploadVoiceFileListModel {
    private List<UploadVoiceFileModel> fileList = new ArrayList<>();

    public List<UploadVoiceFileModel> getFileList() {
        return fileList;
    }

    public void setFileList(List<UploadVoiceFileModel> fileList) {
        this.fileList = fileList;
    }
}
