/*
 * Holds one category group: an id, a name, and a list of CategoryModel entries beneath it.
 */
package com.torsarex.app.partsmarketlib.model;

import com.torsarex.app.frameworklib.model.BaseModel;
import java.util.List;
import java.util.ArrayList;

public class PartsMarketCategoryGroupModel extends BaseModel {
    private String id;
    private String name;
    /**
     * Null until set; the getter returns the stored list itself, so edits through it change this
     * group.
     */
    private List<CategoryModel> subCategoryList;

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

    public List<CategoryModel> getSubCategoryList() {
        return subCategoryList;
    }

    public void setSubCategoryList(List<CategoryModel> subCategoryList) {
        this.subCategoryList = subCategoryList;
    }

}
