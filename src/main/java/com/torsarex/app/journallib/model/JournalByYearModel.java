/*
 * Holds one paged result: four paging counters and a list of nested BookList entries, each of
 * which is a set of String fields. Every member is a plain field with a getter and setter, and
 * nothing here computes, checks or links values. Because the class is Serializable, the whole
 * object, entries included, can be passed as one value.
 */
package com.torsarex.app.journallib.model;

import com.torsarex.app.frameworklib.model.BaseModel;

import java.io.Serializable;
import java.util.List;

public class JournalByYearModel extends BaseModel implements Serializable {

    private int amount;
    private int pageCount;
    private int currentPage;
    /**
     * countPerPage is a long, unlike the int counters beside it. All four counters stay 0 until
     * set, and nothing checks them against each other.
     */
    private long countPerPage;

    /**
     * This is null until setBookList runs. The setter keeps the caller's list reference itself, so
     * later changes to that list show through getBookList.
     */
    private List<BookList> bookList;

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getAmount() {
        return amount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCountPerPage(long countPerPage) {
        this.countPerPage = countPerPage;
    }

    public long getCountPerPage() {
        return countPerPage;
    }

    public void setBookList(List<BookList> bookList) {
        this.bookList = bookList;
    }

    public List<BookList> getBookList() {
        return bookList;
    }

    /**
     * As a non-static inner class, each BookList holds a hidden reference to its enclosing
     * JournalByYearModel and needs one to be created. Serializing an entry also serializes that
     * enclosing model.
     */
    public class BookList implements Serializable {
        private String id;
        private String qi;
        private String cover;
        private String nian;
        private String subNum;
        private String newest;

        public String getNewest() {
            return newest;
        }

        public void setNewest(String newest) {
            this.newest = newest;
        }

        public void setSubNum(String subNum) {
            this.subNum = subNum;
        }

        public String getSubNum() {
            return subNum;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setQi(String qi) {
            this.qi = qi;
        }

        public String getQi() {
            return qi;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getCover() {
            return cover;
        }

        public void setNian(String nian) {
            this.nian = nian;
        }

        public String getNian() {
            return nian;
        }
    }
}
