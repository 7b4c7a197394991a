package com.torsarex.app.journallib.model;

import java.util.List;

/**
 * Reply model: the fields its callers read.
 */
public class ArticleModel extends org.litepal.crud.DataSupport implements java.io.Serializable {
    private String author;
    private long breakPoints;
    private int downloadStatus;
    private String fileName;
    private String filePath;
    private String htmlWenhian;
    private String image;
    private int isDianZan;
    private String md5;
    private String nian;
    private String noteflag;
    private String pdfFile;
    private String pdfSize;
    private int percent;
    private String qi;
    private String rsid;
    private String showType;
    private String title;
    private String typeName;

    public String getAuthor() {
        return author;
    }

    public long getBreakPoints() {
        return breakPoints;
    }

    public int getDownloadStatus() {
        return downloadStatus;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getHtmlWenhian() {
        return htmlWenhian;
    }

    public String getImage() {
        return image;
    }

    public int getIsDianZan() {
        return isDianZan;
    }

    public String getMd5() {
        return md5;
    }

    public String getNian() {
        return nian;
    }

    public String getNoteflag() {
        return noteflag;
    }

    public String getPdfFile() {
        return pdfFile;
    }

    public String getPdfSize() {
        return pdfSize;
    }

    public int getPercent() {
        return percent;
    }

    public String getQi() {
        return qi;
    }

    public String getRsid() {
        return rsid;
    }

    public String getShowType() {
        return showType;
    }

    public String getTitle() {
        return title;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }
}
