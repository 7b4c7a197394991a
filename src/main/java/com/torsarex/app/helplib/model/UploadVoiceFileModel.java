/*
 * Describes one uploaded voice file: its URL, an int field named second, a size kept as a string,
 * and old and new file names. All accessors pass values through unchanged, and every field stays
 * null or zero until set.
 */
package com.torsarex.app.helplib.model;

public class UploadVoiceFileModel {
    private String fileUrl;
    private int second;
    /**
     * Stored as text, so callers must parse it before comparing or adding sizes.
     */
    private String filesize;

    private String oldFileName, newFileName;

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public String getFilesize() {
        return filesize;
    }

    public void setFilesize(String filesize) {
        this.filesize = filesize;
    }

    public String getOldFileName() {
        return oldFileName;
    }

    public void setOldFileName(String oldFileName) {
        this.oldFileName = oldFileName;
    }

    public String getNewFileName() {
        return newFileName;
    }

    public void setNewFileName(String newFileName) {
        this.newFileName = newFileName;
    }
}
