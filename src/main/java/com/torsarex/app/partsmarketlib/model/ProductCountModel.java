/*
 * Carries several counts as Strings (sroreCount, maintenanceNum, articleNum, videoNum,
 * bidInfoNum), together with keyword, otherKeyword, a params object and a list of CountModel
 * entries. Each is exposed through a plain getter and setter.
 */
package com.torsarex.app.partsmarketlib.model;

import com.torsarex.app.frameworklib.model.BaseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 内容摘要： 省钱宝  保养  文章  视频列表相关数量
 */
public class ProductCountModel extends BaseModel {

    /**
     * sroreCount : 3
     * maintenanceNum : 0
     * articleNum : 1
     * videoNum : 0
     */

    private String sroreCount = "";
    /**
     * The count fields default to the empty string, not null, so their getters return "" when
     * nothing was set. Integer.parseInt("") throws NumberFormatException, so check for empty
     * before parsing.
     */
    private String maintenanceNum = "";
    private String articleNum = "";
    private String videoNum = "";
    private String bidInfoNum = "";//招标信息的个数
    /**
     * keyword and otherKeyword have no default and read null until set.
     */
    private String keyword;
    private String otherKeyword;

    /**
     * Typed by the nested ParamsModel of CaseCountListModel, and null until setParams is called.
     */
    private CaseCountListModel.ParamsModel params;


    /**
     * Starts as an empty ArrayList, which setList replaces by reference.
     */
    private List<CountModel> list = new ArrayList<>();

    public String getOtherKeyword() {
        return otherKeyword;
    }

    public void setOtherKeyword(String otherKeyword) {
        this.otherKeyword = otherKeyword;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getBidInfoNum() {
        return bidInfoNum;
    }

    public void setBidInfoNum(String bidInfoNum) {
        this.bidInfoNum = bidInfoNum;
    }

    public CaseCountListModel.ParamsModel getParams() {
        return params;
    }

    public void setParams(CaseCountListModel.ParamsModel params) {
        this.params = params;
    }

    public String getSroreCount() {
        return sroreCount;
    }

    public void setSroreCount(String sroreCount) {
        this.sroreCount = sroreCount;
    }

    public String getMaintenanceNum() {
        return maintenanceNum;
    }

    public void setMaintenanceNum(String maintenanceNum) {
        this.maintenanceNum = maintenanceNum;
    }

    public String getArticleNum() {
        return articleNum;
    }

    public void setArticleNum(String articleNum) {
        this.articleNum = articleNum;
    }

    public String getVideoNum() {
        return videoNum;
    }

    public void setVideoNum(String videoNum) {
        this.videoNum = videoNum;
    }

    public List<CountModel> getList() {
        return list;
    }

    public void setList(List<CountModel> list) {
        this.list = list;
    }

    /**
     * This is a non-static inner class, so creating one directly needs an enclosing instance, as
     * in outer.new CountModel(). Each entry keeps id, name, count and enabled as Strings that
     * start null.
     */
    public class CountModel extends BaseModel {

        private String id;
        private String name;
        private String count;
        private String enabled;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getEnabled() {
            return enabled;
        }

        public void setEnabled(String enabled) {
            this.enabled = enabled;
        }
    }
}
