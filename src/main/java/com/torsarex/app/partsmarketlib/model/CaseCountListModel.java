/*
 * Carries the string counts that a keyword search found in several categories, plus matched names
 * and a nested group of id filters. The fields from maintenanceNum onward start as empty strings,
 * while keyword, bidInfoNum, modelName and otherkeyword start as null, so only the latter need
 * null checks. getParams never returns null.
 */
package com.torsarex.app.partsmarketlib.model;

import com.torsarex.app.frameworklib.model.BaseModel;

public class CaseCountListModel extends BaseModel {
    private String keyword;
    private String bidInfoNum;
    private String modelName;
    private ParamsModel params;
    /**
     * The accessors below spell this with a capital K (OtherKeyword), so bean-style access sees
     * otherKeyword rather than the field's spelling.
     */
    private String otherkeyword;

    public String getOtherKeyword() {
        return otherkeyword;
    }

    public void setOtherKeyword(String otherkeyword) {
        this.otherkeyword = otherkeyword;
    }

    /**
     * These six fields default to an empty string, so an unset value reads as "" and not as null.
     */
    private String maintenanceNum = "";
    private String articleNum = "";
    private String count = "";
    private String videoNum = "";
    private String brandName = "";
    private String productLineName = "";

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

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public ParamsModel getParams() {
        // When no params were set, each call builds a new empty ParamsModel and does not store it,
        // so values set on the returned object are lost; call setParams to keep them.
        if (params == null) {
            return new ParamsModel();
        }
        return params;
    }

    public void setParams(ParamsModel params) {
        this.params = params;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getProductLineName() {
        return productLineName;
    }

    public void setProductLineName(String productLineName) {
        this.productLineName = productLineName;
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

    /**
     * A non-static inner class, so each instance is bound to an enclosing CaseCountListModel,
     * which getParams supplies through this. Every id starts as an empty string.
     */
    public class ParamsModel {
        private String classifyId = "";

        private String mCatogoryId = "";

        private String mBrandId = "";

        private String vCategoryId = "";

        private String vBigCategoryId = "";

        public String getClassifyId() {
            return classifyId;
        }

        public void setClassifyId(String classifyId) {
            this.classifyId = classifyId;
        }

        /**
         * The accessor names keep the lower-case field prefix (getmCatogoryId), so bean-style
         * access sees properties such as mCatogoryId.
         */
        public String getmCatogoryId() {
            return mCatogoryId;
        }

        public void setmCatogoryId(String mCatogoryId) {
            this.mCatogoryId = mCatogoryId;
        }

        public String getmBrandId() {
            return mBrandId;
        }

        public void setmBrandId(String mBrandId) {
            this.mBrandId = mBrandId;
        }

        public String getvCategoryId() {
            return vCategoryId;
        }

        public void setvCategoryId(String vCategoryId) {
            this.vCategoryId = vCategoryId;
        }

        public String getvBigCategoryId() {
            return vBigCategoryId;
        }

        public void setvBigCategoryId(String vBigCategoryId) {
            this.vBigCategoryId = vBigCategoryId;
        }
    }

}
