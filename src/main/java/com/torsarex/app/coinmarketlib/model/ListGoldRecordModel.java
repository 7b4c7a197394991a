/*
 * Holds a list of GoldRecordModel entries together with an amount, a pay value and paging values,
 * all stored as strings. It extends no base class, so its paging values are its own fields and
 * must be parsed before they are used in arithmetic.
 */
package com.torsarex.app.coinmarketlib.model;

import java.util.List;

public class ListGoldRecordModel  {
    private List<GoldRecordModel> goldRecordList;
    private String amount;
    /**
     * pageCount, countPerPage and currentPage are set independently, and nothing here checks that
     * currentPage stays within pageCount.
     */
    private String pageCount;
    private String countPerPage;
    private String pay;
    private String currentPage;
    
    public List<GoldRecordModel> getGoldRecordList() {
        return goldRecordList;
    }
    
    public void setGoldRecordList(List<GoldRecordModel> goldRecordList) {
        this.goldRecordList = goldRecordList;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getPageCount() {
        return pageCount;
    }

    public void setPageCount(String pageCount) {
        this.pageCount = pageCount;
    }

    public String getCountPerPage() {
        return countPerPage;
    }

    public void setCountPerPage(String countPerPage) {
        this.countPerPage = countPerPage;
    }

    public String getPay() {
        return pay;
    }

    public void setPay(String pay) {
        this.pay = pay;
    }

    public String getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }
    
}
