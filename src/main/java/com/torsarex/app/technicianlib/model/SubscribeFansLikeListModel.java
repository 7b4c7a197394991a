/*
 * Paged list of SubscribeFansLikeModel entries. amount, countPerPage, currentPage and pageCount
 * describe the page, while list, enterList and updateList hold entries. subscribeList and allList
 * are of this same type, so one response can nest a further paged block under each name. pageCount
 * is not derived here from amount and countPerPage; every value is taken as set.
 */
package com.torsarex.app.technicianlib.model;

import java.util.List;

public class SubscribeFansLikeListModel {
    private int amount;
    private int countPerPage;
    private int currentPage;
    /**
     * Each nested block has its own page counters and lists and can nest further blocks; the
     * getter returns null when that block was never set.
     */
    private SubscribeFansLikeListModel subscribeList;
    private SubscribeFansLikeListModel allList;
    private int pageCount;
    /**
     * None of these lists starts initialized, unlike the feed models, so every list getter returns
     * null until its setter runs and callers must check before iterating.
     */
    private List<SubscribeFansLikeModel> list;
    private List<SubscribeFansLikeModel> enterList;
    private List<SubscribeFansLikeModel> updateList;

    public List<SubscribeFansLikeModel> getUpdateList() {
        return updateList;
    }

    public void setUpdateList(List<SubscribeFansLikeModel> updateList) {
        this.updateList = updateList;
    }

    public List<SubscribeFansLikeModel> getEnterList() {
        return enterList;
    }

    public void setEnterList(List<SubscribeFansLikeModel> enterList) {
        this.enterList = enterList;
    }

    public SubscribeFansLikeListModel getSubscribeList() {
        return subscribeList;
    }

    public void setSubscribeList(SubscribeFansLikeListModel subscribeList) {
        this.subscribeList = subscribeList;
    }

    public SubscribeFansLikeListModel getAllList() {
        return allList;
    }

    public void setAllList(SubscribeFansLikeListModel allList) {
        this.allList = allList;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getCountPerPage() {
        return countPerPage;
    }

    public void setCountPerPage(int countPerPage) {
        this.countPerPage = countPerPage;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public List<SubscribeFansLikeModel> getList() {
        return list;
    }

    public void setList(List<SubscribeFansLikeModel> list) {
        this.list = list;
    }
}
