package com.galtatec.oa.module;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页/项目分组统计列表
 */
public class HomeProjectListModule implements Serializable {
    private List<ListBean> result = new ArrayList<>();
    private int totalCount;
    private int yearCount;

    public List<ListBean> getResult() {
        return result;
    }

    public void setResult(List<ListBean> result) {
        this.result = result;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getYearCount() {
        return yearCount;
    }

    /**
     * 分组
     */
    public static class ListBean implements Serializable {

    }
}
