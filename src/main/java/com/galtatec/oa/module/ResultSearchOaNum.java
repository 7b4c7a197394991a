/*
 * Holds a search request by department with setters but no getters, so code can fill the fields
 * but cannot read them back here. Paging values are text, not numbers.
 */
package com.galtatec.oa.module;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 按部门搜索的请求体
 */
public class ResultSearchOaNum implements Serializable {
    private List<String> depIds = new ArrayList<>();
    //关键字
    private String keywords;
    private String pageNum;
    private String pageSize;

    public void setDepIds(List<String> depIds) {
        this.depIds = depIds;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }
}
