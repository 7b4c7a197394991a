/*
 * Page of articles on top of BasePageModel's paging fields. artList starts as an empty ArrayList,
 * so the getter returns a non-null list until setArtList replaces it.
 */
package com.torsarex.app.model;

import com.torsarex.app.frameworklib.model.BasePageModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 文章集合
 */
public class ListArticleModel extends BasePageModel{

    private List<ArticlelModel> artList=new ArrayList<>();

    public List<ArticlelModel> getArtList() {
        return artList;
    }

    public void setArtList(List<ArticlelModel> artList) {
        this.artList = artList;
    }
}
