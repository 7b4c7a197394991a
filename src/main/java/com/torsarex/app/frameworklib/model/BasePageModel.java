package com.torsarex.app.frameworklib.model;

/**
 * Base of the paged list replies: which page this is, how many pages and items there are.
 */
public class BasePageModel extends BaseModel {

    private int pageCount;
    private int currentPage;
    private String totalCount;

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }
}
