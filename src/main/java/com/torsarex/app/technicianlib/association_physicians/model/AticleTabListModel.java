/*
 * Groups a first-level article classification id with its second-level classification tabs and
 * three separate article lists. Each is a plain field with a getter and setter and no default
 * value, so a caller must check every list for null independently.
 */
package com.torsarex.app.technicianlib.association_physicians.model;

import com.torsarex.app.technicianlib.model.HomeTabModel;
import com.torsarex.app.technicianlib.model.SearchDatasListBeanModel;

import java.util.List;

/**
 * @desc 文章tab集合大栏目
 */
public class AticleTabListModel {
    private String partyClassifyId;//"文章分类id一级"
    /**
     * Uses the same TabistBean type that the article tab fragment turns into one page and one
     * title per entry.
     */
    private List<HomeTabModel.TabistBean> classifyList; //二级分类列表
	/**
	 * General, party and newest articles are kept in three independent lists of the same entry
	 * type; filling one leaves the others unchanged.
	 */
	private List<SearchDatasListBeanModel> articleList;//文章list
    private List<SearchDatasListBeanModel> partyArticleList;//党建文章
    private List<SearchDatasListBeanModel> newestArticleList;//最新文章

    public String getPartyClassifyId() {
        return partyClassifyId;
    }

    public void setPartyClassifyId(String partyClassifyId) {
        this.partyClassifyId = partyClassifyId;
    }

    public List<SearchDatasListBeanModel> getNewestArticleList() {
        return newestArticleList;
    }

    public void setNewestArticleList(List<SearchDatasListBeanModel> newestArticleList) {
        this.newestArticleList = newestArticleList;
    }

    public List<SearchDatasListBeanModel> getPartyArticleList() {
        return partyArticleList;
    }

    public void setPartyArticleList(List<SearchDatasListBeanModel> partyArticleList) {
        this.partyArticleList = partyArticleList;
    }

    public List<HomeTabModel.TabistBean> getClassifyList() {
        return classifyList;
    }

    public void setClassifyList(List<HomeTabModel.TabistBean> classifyList) {
        this.classifyList = classifyList;
    }

    public List<SearchDatasListBeanModel> getArticleList() {
        return articleList;
    }

    public void setArticleList(List<SearchDatasListBeanModel> articleList) {
        this.articleList = articleList;
    }
}
