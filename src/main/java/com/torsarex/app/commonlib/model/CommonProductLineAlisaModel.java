/*
 * A serializable holder that ties an alias (aliasId, aliasName) to a brand, a model and a product
 * line, each stored as an id/name pair of Strings. All eight fields start null and are set and
 * read directly, and nothing keeps an id consistent with its name.
 */
package com.torsarex.app.commonlib.model;

import java.io.Serializable;

public class CommonProductLineAlisaModel implements Serializable {
    /**
     * All eight field names and types recur in CommonProductLineBean, so the same values can be
     * carried there without renaming. Renaming a field here breaks that one-to-one match.
     */
    private String aliasName;
    private String aliasId;
    private String brandId;
    private String brandName;
    private String modelName;
    private String modelId;
    private String productLineId;
    private String productLineName;

    public String getAliasName() {
        return aliasName;
    }

    public void setAliasName(String aliasName) {
        this.aliasName = aliasName;
    }

    public String getAliasId() {
        return aliasId;
    }

    public void setAliasId(String aliasId) {
        this.aliasId = aliasId;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getModelId() {
        return modelId;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public String getProductLineId() {
        return productLineId;
    }

    public void setProductLineId(String productLineId) {
        this.productLineId = productLineId;
    }

    public String getProductLineName() {
        return productLineName;
    }

    public void setProductLineName(String productLineName) {
        this.productLineName = productLineName;
    }
}
