/*
 * Holds one page of a paged periodical listing: the paging counters sit on the outer object, and
 * the entries sit in a list of inner BookList objects whose fields are all strings. No method
 * checks or derives a value, so each getter returns what its setter last stored, or the field
 * default if it was never set.
 */
package com.galtatec.module.magazine.module;

import com.torsarex.app.frameworklib.model.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * 期刊几年几期childbean类
 */
public class MagazinePeriodicalModule extends BaseModel implements Serializable {
    private int amount;
    private int pageCount;
    private int currentPage;
    /**
     * Declared long while the other counters are int, so reading it into an int needs a narrowing
     * cast.
     */
    private long countPerPage;
    /**
     * Stays null until setBookList is called; the getter returns that same list reference, so
     * changes made through it show up here.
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
     * As a non-static inner class, each instance holds a reference to an enclosing
     * MagazinePeriodicalModule, so creating one needs an outer instance and serializing one also
     * writes that outer object.
     */
    public class BookList implements Serializable {
        private String newest;

        public void setSubNum(String subNum) {
            this.subNum = subNum;
        }

        public String getSubNum() {
            return subNum;
        }
        private String subNum;
        private String id;
        private String qi;
        private String cover;
        private String nian;
        public void setId(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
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

        public String getNewest() {
            return newest;
        }

        public void setNewest(String newest) {
            this.newest = newest;
        }
    }
}
