/*
 * Holds one keyword's counts and brand name as strings, together with a second keyword.
 */
package com.torsarex.app.partsmarketlib.model;

import com.torsarex.app.frameworklib.model.BaseModel;

public class CatalogCountModel extends BaseModel {
    /**
     * These accessors use a lower-case k (getOtherkeyword), so bean-style access sees
     * otherkeyword.
     */
    private String otherkeyword;

    public String getOtherkeyword() {
        return otherkeyword;
    }

    public void setOtherkeyword(String otherkeyword) {
        this.otherkeyword = otherkeyword;
    }

    private String keyword;
    private String maintenanceNum;
    private String brandName;
    private String articleNum;
    /**
     * No field in this class has an initial value, so every field is null until set. Code that
     * turns count or any of the other number strings into a number must handle null and
     * non-numeric text first.
     */
    private String count;
    private String videoNum;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getMaintenanceNum() {
        return maintenanceNum;
    }

    public void setMaintenanceNum(String maintenanceNum) {
        this.maintenanceNum = maintenanceNum;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getArticleNum() {
        return articleNum;
    }

    public void setArticleNum(String articleNum) {
        this.articleNum = articleNum;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getVideoNum() {
        return videoNum;
    }

    public void setVideoNum(String videoNum) {
        this.videoNum = videoNum;
    }
}
