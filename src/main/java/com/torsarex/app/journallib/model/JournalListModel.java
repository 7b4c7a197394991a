/*
 * Holds a result made of an amount, a page count and a list of BookSubList entries, all kept as
 * Strings. Extending LitePal's DataSupport gives the outer object LitePal's persistence
 * operations. Serializable lets the whole object, nested entries included, go through Java
 * serialization. Each member is a plain field with a getter and setter, and nothing is parsed,
 * checked or derived here. Callers must convert any numeric-looking String themselves and handle
 * null for fields never set.
 */
package com.torsarex.app.journallib.model;

import java.io.Serializable;
import java.util.List;

import org.litepal.crud.DataSupport;

public class JournalListModel extends DataSupport implements Serializable {

    /**
     * amount is a String, so arithmetic needs a parse first. Integer.parseInt on a null or
     * non-numeric value here throws NumberFormatException.
     */
    private String amount;
    /**
     * pageCount is public, so it can be read or written directly as well as through getPageCount
     * and setPageCount, and both paths touch the same field.
     */
    public String pageCount;

    /**
     * This is null until set. setBookSubList stores the given list reference, not a copy.
     */
    private List<BookSubList> bookSubList;


    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAmount() {
        return amount;
    }

    public void setBookSubList(List<BookSubList> bookSubList) {
        this.bookSubList = bookSubList;
    }

    public List<BookSubList> getBookSubList() {
        return bookSubList;
    }

    public String getPageCount() {
        return pageCount;
    }

    public void setPageCount(String pageCount) {
        this.pageCount = pageCount;
    }

    /**
     * As a non-static inner class, each BookSubList needs an enclosing JournalListModel to be
     * created and keeps a hidden reference to it. Serializing one entry therefore also serializes
     * that outer object.
     */
    public class BookSubList implements Serializable {

        private String id;
        private String typename;
        private String title;
        private String author;
        private String rate;
        private String html_wenhian;
        private String pdf_wenjian;

        /**
         * pdf_wenjian and pdf_file are separate fields with separate accessors, so setting one
         * leaves the other unchanged.
         */
        private String type;
        private String pdf_file;
        private String image;
        private String zan;
        private String name;
        /**
         * html_wenjiandaxiao and pdf_wenjiandaxiao are Strings like every other field here, so any
         * numeric use needs a parse by the caller.
         */
        private String html_wenjiandaxiao;
        private String pdf_wenjiandaxiao;
        private String showType;
        private String nian;
        /**
         * iszan and isnote are Strings, not booleans, so what counts as true is left to the reader
         * of the value. Both are null until set.
         */
        private String iszan;
        private String isnote;

        public void setIszan(String iszan) {
            this.iszan = iszan;
        }

        public void setIsnote(String isnote) {
            this.isnote = isnote;
        }

        public String getIszan() {
            return iszan;
        }
        public String getIsnote() {
            return isnote;
        }

        private String qi;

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

        public void setTypename(String typename) {
            this.typename = typename;
        }

        public String getTypename() {
            return typename;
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

        /**
         * Like every setter in BookSubList, this one assigns its argument as given, accepting null
         * or any text without a check.
         */
        public void setPdf_wenjiandaxiao(String pdf_wenjiandaxiao) {
            this.pdf_wenjiandaxiao = pdf_wenjiandaxiao;
        }

        public String getPdf_wenjiandaxiao() {
            return pdf_wenjiandaxiao;
        }
    }
}
