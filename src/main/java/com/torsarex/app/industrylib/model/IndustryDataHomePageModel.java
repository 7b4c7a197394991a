package com.torsarex.app.industrylib.model;

import java.util.List;
import java.io.Serializable;

public class IndustryDataHomePageModel implements Serializable {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }
    private int pageCount;

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }


    public static class ListBean implements Serializable {
    }

    public static class DataBean implements Serializable {
    }
}
