/*
 * Carries subscribed authors split into three lists (author, recommended and new), along with a
 * text count, an int total, a type string and classification entries. The three author lists start
 * as empty ArrayLists, so callers can iterate them before any setter runs. Setters store the given
 * list reference without copying it, so a caller that later changes its own list also changes what
 * this holder returns.
 */
package com.torsarex.app.technicianlib.model;

import com.torsarex.app.commonlib.model.common.ClassifictionModel;

import java.util.ArrayList;
import java.util.List;

public class SubscribeAuthorListModel {
    /**
     * num is kept as text while totalNum is an int, so code comparing the two must convert one
     * side.
     */
    private String num;
    private String type;
    private int totalNum;
    private List<SubscribeAuthorModel> authorSubscribeList = new ArrayList<>();
    private List<SubscribeAuthorModel> recommendSubscribeList = new ArrayList<>();
    private List<SubscribeAuthorModel> newSubscribeList = new ArrayList<>();
    /**
     * Unlike the three lists above, this field has no initial value and stays null until
     * setClassifyList is called, so check it before iterating.
     */
    private List<ClassifictionModel.ClassifyList> classifyList;

    public List<SubscribeAuthorModel> getAuthorSubscribeList() {
        return authorSubscribeList;
    }

    /**
     * Passing null replaces the empty default, and getAuthorSubscribeList then returns null.
     */
    public void setAuthorSubscribeList(List<SubscribeAuthorModel> authorSubscribeList) {
        this.authorSubscribeList = authorSubscribeList;
    }

    public List<SubscribeAuthorModel> getNewSubscribeList() {
        return newSubscribeList;
    }

    public void setNewSubscribeList(List<SubscribeAuthorModel> newSubscribeList) {
        this.newSubscribeList = newSubscribeList;
    }

    public List<ClassifictionModel.ClassifyList> getClassifyList() {
        return classifyList;
    }

    public void setClassifyList(List<ClassifictionModel.ClassifyList> classifyList) {
        this.classifyList = classifyList;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public List<SubscribeAuthorModel> getRecommendSubscribeList() {
        return recommendSubscribeList;
    }

    public void setRecommendSubscribeList(List<SubscribeAuthorModel> recommendSubscribeList) {
        this.recommendSubscribeList = recommendSubscribeList;
    }
}
