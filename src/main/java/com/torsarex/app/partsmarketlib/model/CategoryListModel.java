/*
 * Holds two lists, userBrandList and userCategoryList, that share the CategoryModel element type,
 * so one CategoryModel can sit in either list. CategoryListBean and CategorySubListBean add no
 * members of their own and carry only what BaseModel gives them.
 */
package com.torsarex.app.partsmarketlib.model;

import com.torsarex.app.frameworklib.model.BaseModel;
import java.util.List;
import java.util.ArrayList;

public class CategoryListModel extends BaseModel {
    private List<CategoryModel> userBrandList;
    private List<CategoryModel> userCategoryList;

    public List<CategoryModel> getUserBrandList() {
        return userBrandList;
    }

    public void setUserBrandList(List<CategoryModel> userBrandList) {
        this.userBrandList = userBrandList;
    }

    public List<CategoryModel> getUserCategoryList() {
        return userCategoryList;
    }

    public void setUserCategoryList(List<CategoryModel> userCategoryList) {
        this.userCategoryList = userCategoryList;
    }


    public static class CategoryListBean extends BaseModel {

    }

    public static class CategorySubListBean extends BaseModel {

    }
}
