/*
 * Holds a paged list of articles, with counts typed as int and per-article state for likes,
 * favorites, notes and download. The outer class carries amount as a String, pageCount as an int
 * and the list, and it declares Serializable without extending DataSupport. The static nested
 * BookSubList does extend LitePal's DataSupport, so single article rows, not whole pages, inherit
 * LitePal's save and query methods. Several values are stored twice under near-identical names, so
 * a reader has to use the same field the writer filled.
 */
package com.torsarex.app.journallib.model;

import java.io.Serializable;
import java.util.List;

import org.litepal.crud.DataSupport;

public class JournalNewModel implements Serializable {

    private String amount;
    /**
     * An int here, whereas JournalListModel keeps pageCount as a String; it is 0 until set.
     */
    private int pageCount;

    private List<BookSubList> bookSubList;

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBookSubList(List<BookSubList> bookSubList) {
        this.bookSubList = bookSubList;
    }

    public List<BookSubList> getBookSubList() {
        return bookSubList;
    }

    /**
     * Static, so an instance needs no enclosing JournalNewModel. String fields default to null and
     * int fields default to 0 when never set.
     */
    public static class BookSubList extends DataSupport {

        private String id;
        /**
         * Backed by two accessor pairs, getTypeName/setTypeName and getTypename/setTypename, and
         * all four use this one field, so a value written through either spelling is read by both.
         */
        private String typeName;
        private String title;
        private String author;
        private String rate;
        /**
         * html_wenhian and html_wenjian are two separate fields with their own accessors; setting
         * one leaves the other unchanged.
         */
        private String html_wenhian;
        private String html_wenjian;
        private String pdf_wenjian;

        private String type;
        /**
         * pdf_file and pdfFile are likewise two distinct fields, as are pdf_wenjiandaxiao and
         * pdfSize.
         */
        private String pdf_file;
        private String image;
        private String zan;
        private String name;
        private String html_wenjiandaxiao;
        private String pdf_wenjiandaxiao;
        private String showType;
        private String nian;
        /**
         * Reached only through setIszan and getIszan, with a lowercase z. It is an int here,
         * unlike the String iszan in JournalListModel, and it is a separate field from isDianZan.
         */
        private int isZan;
        /**
         * Kept as a String while isZan, isFavorite and isDianZan are ints, and distinct from
         * noteflag.
         */
        private String isnote;
        private int isFavorite;
        /**
         * An int, whereas the article id is a String.
         */
        private int book_id;
        /**
         * The counters watchNum, zanNum, shareNum, commentNum and favoriteNum are ints that read 0
         * when never set, so an unset value cannot be told apart from a real zero.
         */
        private int watchNum;
        private int zanNum;
        private String qi;
        private String bookName;
        private int shareNum;
        private int commentNum;
        private int favoriteNum;
        private int isDianZan;

        /**
         * Starts at 0 for each new instance and changes only through setDownloadStatus.
         */
        private int downloadStatus = 0;
        private String pdfSize;
        private String rsid;
        private String pdfFile;
        private String noteflag;
        public String getNoteflag() {
            return noteflag;
        }

        public void setNoteflag(String noteflag) {
            this.noteflag = noteflag;
        }
        public int getIsDianZan() {
            return isDianZan;
        }

        public void setIsDianZan(int isDianZan) {
            this.isDianZan = isDianZan;
        }


        public String getPdfFile() {
            return pdfFile;
        }

        public void setPdfFile(String pdfFile) {
            this.pdfFile = pdfFile;
        }

        public String getRsid() {
            return rsid;
        }

        public void setRsid(String rsid) {
            this.rsid = rsid;
        }

        public int getDownloadStatus() {
            return downloadStatus;
        }

        public void setDownloadStatus(int downloadStatus) {
            this.downloadStatus = downloadStatus;
        }
        public String getPdfSize() {
            return pdfSize;
        }

        public void setPdfSize(String pdfSize) {
            this.pdfSize = pdfSize;
        }

        /**
         * Same field as getTypename, so the two getters always return the same value.
         */
        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }




        public int getFavoriteNum() {
            return favoriteNum;
        }

        public void setFavoriteNum(int favoriteNum) {
            this.favoriteNum = favoriteNum;
        }

        public int getCommentNum() {
            return commentNum;
        }

        public void setCommentNum(int commentNum) {
            this.commentNum = commentNum;
        }

        public int getShareNum() {
            return shareNum;
        }

        public void setShareNum(int shareNum) {
            this.shareNum = shareNum;
        }

        public String getBookName() {
            return bookName;
        }

        public void setBookName(String bookName) {
            this.bookName = bookName;
        }

        /**
         * Reads html_wenjian, not html_wenhian; getHtml_wenhian returns the other field.
         */
        public String getHtml_wenjian() {
            return html_wenjian;
        }

        public void setHtml_wenjian(String html_wenjian) {
            this.html_wenjian = html_wenjian;
        }

        public int getZanNum() {
            return zanNum;
        }

        public void setZanNum(int zanNum) {
            this.zanNum = zanNum;
        }

        public int getWatchNum() {
            return watchNum;
        }

        public void setWatchNum(int watchNum) {
            this.watchNum = watchNum;
        }

        /**
         * Returns book_id, an int, which is distinct from the String id of the article itself.
         */
        public int getBook_id() {
            return book_id;
        }

        public void setBook_id(int book_id) {
            this.book_id = book_id;
        }

        public int getIsFavorite() {
            return isFavorite;
        }

        public void setIsFavorite(int isFavorite) {
            this.isFavorite = isFavorite;
        }

        /**
         * The parameter iszan is stored into isZan; the setter name follows the lowercase
         * spelling, not the field's.
         */
        public void setIszan(int iszan) {
            this.isZan = iszan;
        }

        public void setIsnote(String isnote) {
            this.isnote = isnote;
        }

        public int getIszan() {
            return isZan;
        }
        public String getIsnote() {
            return isnote;
        }

        public void setQi(String qi) {
            this.qi = qi;
        }

        public String getQi() {
            return qi;
        }

        public void setPdf_file(String pdf_file) {
            this.pdf_file = pdf_file;
        }

        public String getPdf_file() {
            return pdf_file;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getImage() {
            return image;
        }

        public void setPdf_wenjian(String pdf_wenjian) {
            this.pdf_wenjian = pdf_wenjian;
        }

        public String getPdf_wenjian() {
            return pdf_wenjian;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public String getAuthor() {
            return author;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }

        public String getRate() {
            return rate;
        }

        public void setHtml_wenhian(String html_wenhian) {
            this.html_wenhian = html_wenhian;
        }

        public String getHtml_wenhian() {
            return html_wenhian;
        }

        public void setZan(String zan) {
            this.zan = zan;
        }

        public String getZan() {
            return zan;
        }

        /**
         * Writes typeName, the same field setTypeName writes, so whichever of the two runs later
         * wins.
         */
        public void setTypename(String typename) {
            this.typeName = typename;
        }

        public String getTypename() {
            return typeName;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setShowType(String showType) {
            this.showType = showType;
        }

        public String getShowType() {
            return showType;
        }

        public void setNian(String nian) {
            this.nian = nian;
        }

        public String getNian() {
            return nian;
        }

        public void setHtml_wenjiandaxiao(String html_wenjiandaxiao) {
            this.html_wenjiandaxiao = html_wenjiandaxiao;
        }

        public String getHtml_wenjiandaxiao() {
            return html_wenjiandaxiao;
        }

        public void setPdf_wenjiandaxiao(String pdf_wenjiandaxiao) {
            this.pdf_wenjiandaxiao = pdf_wenjiandaxiao;
        }

        public String getPdf_wenjiandaxiao() {
            return pdf_wenjiandaxiao;
        }
    }
}
