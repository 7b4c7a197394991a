/*
 * Groups five strings naming a brand, a model, a product line and two keywords; each value is
 * stored as given, with no trimming or validation.
 */
package com.torsarex.app.partsmarketlib.model;

import com.torsarex.app.frameworklib.model.BaseModel;
import java.util.List;
import java.util.ArrayList;

public class ModelParamsModel extends BaseModel {
    private String brandName;
    private String keyword;
    private String modelName;
    private String otherKeyword;
    private String productLineName;

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getOtherKeyword() {
        return otherKeyword;
    }

    public void setOtherKeyword(String otherKeyword) {
        this.otherKeyword = otherKeyword;
    }

    public String getProductLineName() {
        return productLineName;
    }

    public void setProductLineName(String productLineName) {
        this.productLineName = productLineName;
    }

    /**
     * Declared explicitly because adding the two-argument constructor removes Java's implicit
     * no-argument one; it leaves all five fields null.
     */
    public ModelParamsModel() {
    }

    /**
     * keyword and otherKeyword are the model page's search words for the bid list.
     */
    public ModelParamsModel(String keyword, String otherKeyword) {
        // Only these two fields are filled; brandName, modelName and productLineName stay null
        // until their setters run.
        this.keyword = keyword;
        this.otherKeyword = otherKeyword;
    }

}
