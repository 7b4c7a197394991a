/*
 * Holds one page of search results as two item lists, the plain list and abroadList, on top of
 * BasePageModel's paging fields.
 */
package com.torsarex.app.ui.adapter;

import com.torsarex.app.frameworklib.model.BasePageModel;
import com.torsarex.app.partsmarketlib.model.ComprehensiveModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 搜索结果解析对象.
 */

public class SearchResultListModel extends BasePageModel {
    private List<ComprehensiveModel.ComprehensiveItemModel> list;
    private List<ComprehensiveModel.ComprehensiveItemModel> abroadList;


    public List<ComprehensiveModel.ComprehensiveItemModel> getList() {
        // Both getters return a new empty list instead of null so callers can iterate without
        // checks, but that empty list is not stored and anything added to it is lost.
        if (list == null) {
            return new ArrayList<>();
        } else {
            return list;
        }
    }

    public void setList(List<ComprehensiveModel.ComprehensiveItemModel> list) {
        this.list = list;
    }

    public List<ComprehensiveModel.ComprehensiveItemModel> getAbroadList() {
        if (abroadList == null) {
            return new ArrayList<>();
        } else {
            return abroadList;
        }
    }

    public void setAbroadList(List<ComprehensiveModel.ComprehensiveItemModel> abroadList) {
        this.abroadList = abroadList;
    }
}
