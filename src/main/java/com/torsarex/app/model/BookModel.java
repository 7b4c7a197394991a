/*
 * Holds the fields of one book record, twenty of them as Strings exactly as received, plus two
 * ints, downloadStatus and percent, that the object only stores. No field is derived from another:
 * pdfFile, pdfSize, fileName and filePath are each set on their own, so a caller that changes one
 * must keep the others consistent itself. The class implements Serializable, so an instance can be
 * passed or stored whole, including any progress values set on it at that moment.
 */
package com.torsarex.app.model;

import java.io.Serializable;

public class BookModel implements Serializable {

    private String rsid;
    private String title;
    private String author;
    private String image;
    private String imagew;
    /**
     * nian and qi are plain Strings; compared as text, "10" sorts before "9", so parse them before
     * ordering numerically.
     */
    private String nian;
    private String qi;
    private String pdfFile;
    /**
     * pdfSize is text, so any size arithmetic needs parsing by the caller.
     */
    private String pdfSize;
    private String fileName;
    /**
     * filePath and fileName are independent; setting one does not update the other.
     */
    private String filePath;
    private String type;
    private String typeName;
    private String createDate;
    /**
     * createDate and createdOn are separate fields that nothing here ties together.
     */
    private String createdOn;
    /**
     * deleted, isRecommend and noteflag are Strings rather than booleans, so their accepted values
     * are set by whoever fills them.
     */
    private String deleted;
    private String endPage;
    private String faburiqi;
    private String isRecommend;
    private String noteflag;
    /**
     * downloadStatus and percent are plain ints with no range check, and both read 0 until set.
     */
    private int downloadStatus;
    private int percent;

    public String getRsid() {
        return rsid;
    }

    public void setRsid(String rsid) {
        this.rsid = rsid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImagew() {
        return imagew;
    }

    public void setImagew(String imagew) {
        this.imagew = imagew;
    }

    public String getNian() {
        return nian;
    }

    public void setNian(String nian) {
        this.nian = nian;
    }

    public String getQi() {
        return qi;
    }

    public void setQi(String qi) {
        this.qi = qi;
    }

    public String getPdfFile() {
        return pdfFile;
    }

    public void setPdfFile(String pdfFile) {
        this.pdfFile = pdfFile;
    }

    public String getPdfSize() {
        return pdfSize;
    }

    public void setPdfSize(String pdfSize) {
        this.pdfSize = pdfSize;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public String getDeleted() {
        return deleted;
    }

    public void setDeleted(String deleted) {
        this.deleted = deleted;
    }

    public String getEndPage() {
        return endPage;
    }

    public void setEndPage(String endPage) {
        this.endPage = endPage;
    }

    public String getFaburiqi() {
        return faburiqi;
    }

    public void setFaburiqi(String faburiqi) {
        this.faburiqi = faburiqi;
    }

    public String getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(String isRecommend) {
        this.isRecommend = isRecommend;
    }

    public String getNoteflag() {
        return noteflag;
    }

    public void setNoteflag(String noteflag) {
        this.noteflag = noteflag;
    }

    public int getDownloadStatus() {
        return downloadStatus;
    }

    /**
     * Accepts any int; what each value means is decided outside this class.
     */
    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public int getPercent() {
        return percent;
    }

    /**
     * Accepts any int without clamping, including negative values.
     */
    public void setPercent(int percent) {
        this.percent = percent;
    }
}
