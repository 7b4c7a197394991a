/*
 * Holds one specification name and its value as strings, stored and returned unchanged; a list of
 * these keeps the pairs in whatever order they were added.
 */
package com.torsarex.app.partsmarketlib.model;

import com.torsarex.app.frameworklib.model.BaseModel;
import java.util.List;
import java.util.ArrayList;

public class PartsMarketProductDetailSpecificationInfoModel extends BaseModel {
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
