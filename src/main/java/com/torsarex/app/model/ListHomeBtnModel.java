/*
 * Serializable wrapper for a toplist of HomeBtnModel entries. The list is null until setToplist is
 * called.
 */
package com.torsarex.app.model;

import java.io.Serializable;
import java.util.List;

/**
 * 首页 频道请求对象
 */
public class ListHomeBtnModel implements Serializable{

    List<HomeBtnModel> toplist;

    public List<HomeBtnModel> getToplist() {
        return toplist;
    }

    public void setToplist(List<HomeBtnModel> toplist) {
        this.toplist = toplist;
    }


}
