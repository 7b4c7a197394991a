/*
 * Groups article text fields (title, author, dates, type) with file fields (fileName, filePath,
 * pdfFile, pdfSize, md5) and the int and long fields downloadStatus, percent and breakPoints.
 * Extending LitePal's DataSupport lets an instance be saved to and read from the app's local
 * database, with fields mapped to table columns. Most fields have a getter and a setter;
 * breakPoints and md5 have getters only.
 */
package com.torsarex.app.journallib.model;

import java.util.List;

/**
 * Reply model: the fields its callers read.
 */
public class ArticleModel extends org.litepal.crud.DataSupport implements java.io.Serializable {
    /**
     * With LitePal each non-static field of a supported type becomes a column, so renaming or
     * retyping one changes the table layout LitePal keeps.
     */
    private String author;
    /**
     * The only long field; with no setter in this class it reads 0 unless the object was filled
     * with a value.
     */
    private long breakPoints;
    /**
     * downloadStatus, isDianZan and percent are ints defaulting to 0; every other field except
     * breakPoints is a String defaulting to null.
     */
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
    private String type;
    private String createDate;
    private String createdOn;
    private String deleted;
    private String endPage;
    private String faburiqi;
    private String imagew;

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

    /**
     * Setters change only the in-memory object; a change reaches the database only when the
     * instance is saved through DataSupport's methods.
     */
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

    public void setRsid(String rsid) {
        this.rsid = rsid;
    }

    public void setPdfFile(String pdfFile) {
        this.pdfFile = pdfFile;
    }

    public void setPdfSize(String pdfSize) {
        this.pdfSize = pdfSize;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setNian(String nian) {
        this.nian = nian;
    }

    public void setNoteflag(String noteflag) {
        this.noteflag = noteflag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setQi(String qi) {
        this.qi = qi;
    }

    public void setIsDianZan(int isDianZan) {
        this.isDianZan = isDianZan;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public void setDeleted(String deleted) {
        this.deleted = deleted;
    }

    public void setEndPage(String endPage) {
        this.endPage = endPage;
    }

    public void setFaburiqi(String faburiqi) {
        this.faburiqi = faburiqi;
    }

    public void setImagew(String imagew) {
        this.imagew = imagew;
    }

    public String getType() {
        return type;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public String getDeleted() {
        return deleted;
    }

    public String getEndPage() {
        return endPage;
    }

    public String getFaburiqi() {
        return faburiqi;
    }

    public String getImagew() {
        return imagew;
    }

    /**
     * Its name does not match the field: it writes htmlWenhian, so bean tools pairing
     * getHtmlWenhian with a setter will not find this one, and code must call setHtml_wenhian
     * directly.
     */
    public void setHtml_wenhian(String html_wenhian) {
        this.htmlWenhian = html_wenhian;
    }

    /**
     * Declared after the methods but mapped like any other field; it defaults to null.
     */
    private String isRecommend;

    public String getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(String isRecommend) {
        this.isRecommend = isRecommend;
    }
}
