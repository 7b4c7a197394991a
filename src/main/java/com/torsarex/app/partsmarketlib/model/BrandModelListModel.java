/*
 * Wraps a list of BrandModel entries, each holding an id, a name and its own list of
 * AttrbuteCategoryModel entries that carry only a name. Together they form a two-level tree of
 * brands over categories. All three classes extend BaseModel, and the nested ones are static, so
 * they can be built without an outer instance. Every list is stored and returned by reference, so
 * changes made through a getter's result alter the held data.
 */
package com.torsarex.app.partsmarketlib.model;

import com.torsarex.app.frameworklib.model.BaseModel;
import java.util.List;
import java.util.ArrayList;

public class BrandModelListModel extends BaseModel {
    private List<BrandModel> brandModelList;

    public List<BrandModel> getBrandModelList() {
        return brandModelList;
    }

    public void setBrandModelList(List<BrandModel> brandModelList) {
        this.brandModelList = brandModelList;
    }


    public static class AttrbuteCategoryModel extends BaseModel {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

    }

    public static class BrandModel extends BaseModel {
        private List<AttrbuteCategoryModel> attrbuteCategoryList;
        private String id;
        private String name;

        public List<AttrbuteCategoryModel> getAttrbuteCategoryList() {
            return attrbuteCategoryList;
        }

        public void setAttrbuteCategoryList(List<AttrbuteCategoryModel> attrbuteCategoryList) {
            this.attrbuteCategoryList = attrbuteCategoryList;
        }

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

    }
}
