/*
 * Wraps a list of category group models under currentCategory. The list starts as an empty
 * ArrayList, and setCurrentCategory replaces it by reference without copying.
 */
package com.torsarex.app.partsmarketlib.model;

import java.util.ArrayList;
import java.util.List;

public class PartsMarketCategoryGroupListModel {
    private List<PartsMarketCategoryGroupModel> currentCategory = new ArrayList<>();

    public List<PartsMarketCategoryGroupModel> getCurrentCategory() {
        return currentCategory;
    }

    public void setCurrentCategory(List<PartsMarketCategoryGroupModel> currentCategory) {
        this.currentCategory = currentCategory;
    }
}
