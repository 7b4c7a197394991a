/*
 * A Serializable record of one document. PdfPreferences stores it as JSON through Gson, so the
 * field names are the keys of the saved data. Renaming a field drops that value from entries saved
 * earlier.
 */
package com.torsarex.app.pdflib.model;

import java.io.Serializable;

/** A document to read: where it is downloaded from, where it is kept, and its list (type). */
public class PdfModel implements Serializable {

    public String downloadUrl;
    public String filePath;
    /**
     * A long, 0 until set.
     */
    public long fileSize;
    public String format;
    public String fileName;
    public String type;

    public PdfModel() {
    }

    /**
     * Leaves filePath and type null. savePdf fills a null type from PdfLibManager.type.
     */
    public PdfModel(String downloadUrl, long fileSize, String format, String fileName) {
        this.downloadUrl = downloadUrl;
        this.fileSize = fileSize;
        this.format = format;
        this.fileName = fileName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
