/*
 * Describes one model's specifications: brand, category id and name, model name, and a list of
 * name-value pairs held by the nested ModelSpecificationInfoModel. All values are strings and are
 * stored as given, with no parsing.
 */
package com.torsarex.app.partsmarketlib.model;

import com.torsarex.app.frameworklib.model.BaseModel;
import java.util.List;
import java.util.ArrayList;

public class ModelspecificationQueryModel extends BaseModel {
    private String brandName;
    private String categoryId;
    private String categoryName;
    private String modelName;
    /**
     * Holds the specification rows in list order; null until set, and the getter hands back the
     * same list the setter stored.
     */
    private List<ModelSpecificationInfoModel> modelSpecificationInfo;

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public List<ModelSpecificationInfoModel> getModelSpecificationInfo() {
        return modelSpecificationInfo;
    }

    public void setModelSpecificationInfo(List<ModelSpecificationInfoModel> modelSpecificationInfo) {
        this.modelSpecificationInfo = modelSpecificationInfo;
    }


    /**
     * One specification row pairing a name with its value; both are plain strings, so any number
     * or unit inside value is not parsed here.
     */
    public static class ModelSpecificationInfoModel extends BaseModel {
        private String specificationName;
        private String value;

        public String getSpecificationName() {
            return specificationName;
        }

        public void setSpecificationName(String specificationName) {
            this.specificationName = specificationName;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

    }
}
